package com.meltanor.config;

public class EyeConfig {

    /** Registry name — unique, no spaces. Used as item name. */
    public final String name;

    /** In-game display name (e.g. "Eye of the Fortress"). */
    public final String displayName;

    /** Default texture item ID (fallback when texturePath is not set). */
    public final String textureItem;

    /**
     * Direct texture from a resource pack.
     * Format: "namespace:item/texture_name"
     * PNG location: assets/<namespace>/textures/item/<texture_name>.png
     * Example: "meltanor:item/my_custom_eye"
     * If null, textureItem is used instead.
     */
    public final String texturePath;

    /** Structure id to find, e.g. "minecraft:fortress" or "repurposed_structures:witch_hut_nether" */
    public final String targetStructure;

    /** Chunk radius to search (1 chunk = 16x16 blocks). Max 256. */
    public final int searchRadius;

    /** Particle trail color in ARGB hex, e.g. 0xFF00FF00 */
    public final int glowColor;

    /** If true, prints "Found X at x, y, z" in chat when the eye is thrown. */
    public final boolean showCoordinates;

    /**
     * If true, this eye "remembers" the last structure it pointed to in NBT.
     * On the next throw, if the player has already visited that location,
     * the eye skips it and searches for the next nearest structure instead.
     */
    public final boolean skipVisited;

    public EyeConfig(
            String name,
            String displayName,
            String textureItem,
            String texturePath,
            String targetStructure,
            int searchRadius,
            int glowColor,
            boolean showCoordinates,
            boolean skipVisited) {
        this.name = name;
        this.displayName = displayName;
        this.textureItem = textureItem;
        this.texturePath = texturePath;
        this.targetStructure = targetStructure;
        this.searchRadius = Math.min(searchRadius, 256);
        this.glowColor = glowColor;
        this.showCoordinates = showCoordinates;
        this.skipVisited = skipVisited;
    }

    @Override
    public String toString() {
        return String.format("EyeConfig{name='%s', target='%s', radius=%d, showCoords=%b, skipVisited=%b}",
                name, targetStructure, searchRadius, showCoordinates, skipVisited);
    }
}
