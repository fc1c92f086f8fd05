/*
 * Implements a thrown projectile that carries an eye config and a target position and draws as an
 * ender eye. On the client, each tick it emits particles tinted by the config's glow color. The
 * server removes it on impact or once its life counter passes 80. The config and target come from
 * the thrower constructor, or from saved data, where the config is looked up again by name among
 * the currently loaded eyes.
 */
package com.meltanor.item;

import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * The thrown form of the MeltaNor.
 * Renders as an Ender Eye and stores the target BlockPos.
 */
public class ThrownMeltaNorEntity extends ThrowableItemProjectile {

    private EyeConfig eyeConfig;
    private BlockPos targetPos;

    /**
     * Counts update calls since creation; it is not written to saved data, so a reloaded
     * projectile starts its 80-tick countdown over.
     */
    private int lifeTicks = 0;

    /** Constructor used by the entity type registration */
    public ThrownMeltaNorEntity(EntityType<? extends ThrownMeltaNorEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The thrower constructor; the registration constructor leaves config and target null until
     * saved data is read.
     */
    public ThrownMeltaNorEntity(Level level, LivingEntity thrower, EyeConfig config, BlockPos target) {
        super(ModItems.THROWN_EYE_ENTITY_TYPE.get(), thrower, level);
        this.eyeConfig = config;
        this.targetPos = target;
    }

    @Override
    protected Item m_7881_() {
        // Render as ender eye item
        return Items.f_42545_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lifeTicks++;

        // Client-side particles tinted by the configured glow color
        if (m_9236_().f_46443_ && eyeConfig != null) {
            // Splits a 0xRRGGBB color into 0–1 channels, e.g. 0xFF8000 gives r=1.0, g≈0.502,
            // b=0.0; the first particle gets each channel shifted down by 0.5.
            int color = eyeConfig.glowColor;
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            m_9236_().m_7106_(ParticleTypes.f_123760_, m_20185_(), m_20186_(), m_20189_(),
                    r - 0.5, g - 0.5, b - 0.5);
            m_9236_().m_7106_(ParticleTypes.f_123811_, m_20185_(), m_20186_(), m_20189_(),
                    r, g, b);
        }

        // Despawn after 4 seconds (80 ticks)
        if (lifeTicks > 80 && !m_9236_().f_46443_) {
            ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_(), m_20189_(), 1, 0, 0, 0, 0);
            // The check is strictly greater than 80, so removal happens on the 81st update; the
            // ServerLevel cast above is reached only after the client-side check has ruled out a
            // client level.
            m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // On hit: spawn particles and discard
        if (!m_9236_().f_46443_) {
            ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_(), m_20189_(), 1, 0, 0, 0, 0);
            m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (eyeConfig != null) tag.m_128359_("EyeName", eyeConfig.name);
        if (targetPos != null) {
            tag.m_128405_("TargetX", targetPos.m_123341_());
            tag.m_128405_("TargetY", targetPos.m_123342_());
            tag.m_128405_("TargetZ", targetPos.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String name = tag.m_128461_("EyeName");
        // A missing or unknown name leaves eyeConfig null, which suppresses the tinted particles;
        // if several eyes share the name, the first one wins.
        eyeConfig = EyeConfigManager.getAllEyes().stream().filter(e -> e.name.equals(name)).findFirst().orElse(null);
        // Only TargetX is tested because the write side stores all three coordinates together.
        if (tag.m_128441_("TargetX")) {
            targetPos = new BlockPos(
                    tag.m_128451_("TargetX"),
                    tag.m_128451_("TargetY"),
                    tag.m_128451_("TargetZ")
            );
        }
    }
}
