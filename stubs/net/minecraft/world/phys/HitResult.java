// Stand-in for Minecraft's HitResult: where a projectile hit.
package net.minecraft.world.phys;

/**
 * Only a point here; Minecraft's HitResult also carries a type: block, entity or miss.
 */
public record HitResult(double x, double y, double z) {}
