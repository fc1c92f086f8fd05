// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123760_ = new ParticleOptions("minecraft:portal");
    public static final ParticleOptions f_123811_ = new ParticleOptions("minecraft:entity_effect");
    public static final ParticleOptions f_123813_ = new ParticleOptions("minecraft:explosion");
}
