// Stand-in for Minecraft's Abilities: instabuild is creative mode.
package net.minecraft.world.entity.player;

/**
 * Only one flag here; Minecraft's Abilities also keeps flying, invulnerability and speeds.
 */
public class Abilities {
    public boolean f_35937_;
}
