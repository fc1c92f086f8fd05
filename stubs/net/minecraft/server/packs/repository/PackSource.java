// Stand-in for Minecraft's PackSource.
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    public static final PackSource f_10528_ = new PackSource("built-in");
}
