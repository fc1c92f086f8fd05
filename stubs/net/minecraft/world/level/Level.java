// Stand-in for Minecraft's Level: a flat world (ground at y 64) keeping its entities, sounds and, on a client, particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final int GROUND_Y = 64;
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final RandomSource random = new Random()::nextFloat;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    /**
     * Records the sound on either side and ignores the player, position, volume and pitch; in
     * Minecraft the client plays it only for its local player and the server sends it to the
     * others.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public RandomSource m_213780_() { return random; }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        if (f_46443_) particles.add(new Particle(type, x, y, z, xd, yd, zd));
    }

    public record Particle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {}
}
