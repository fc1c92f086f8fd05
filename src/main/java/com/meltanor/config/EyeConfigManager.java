/*
 * Holds the eye definitions as one static list. load() clears that list and refills it from
 * meltanor-eyes.toml in the Forge config directory, first writing a file of comments only when
 * none exists. Parsing is a small line-by-line reader for [[eye]] blocks of key = value pairs, not
 * a full TOML parser. Each header, and the end of the file, closes the current block, which
 * becomes an EyeConfig only when it has both a name and a targetStructure. getAllEyes hands out a
 * read-only view, so the list is empty before load() runs and a later load() changes what existing
 * views show.
 */
package com.meltanor.config;

import com.meltanor.MeltaNorMod;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads eye definitions from:
 *   .minecraft/config/meltanor-eyes.toml
 *
 * If the file does not exist it is created empty (no default eyes).
 */
public class EyeConfigManager {

    private static final String CONFIG_FILE = "meltanor-eyes.toml";
    /**
     * This list is shared by every caller. The unmodifiable views returned by getAllEyes reflect
     * later clears and additions.
     */
    private static final List<EyeConfig> EYES = new ArrayList<>();

    public static List<EyeConfig> getAllEyes() {
        return Collections.unmodifiableList(EYES);
    }

    public static void load() {
        Path configDir = FMLPaths.CONFIGDIR.get();
        Path configPath = configDir.resolve(CONFIG_FILE);

        if (!Files.exists(configPath)) {
            writeEmptyConfig(configPath);
        }

        // Clearing before parsing means a repeated load never duplicates eyes. A file that cannot
        // be read leaves the list empty rather than stale.
        EYES.clear();
        try {
            parseToml(configPath);
            MeltaNorMod.LOGGER.info("[MeltaNor] Loaded {} eye(s) from config.", EYES.size());
        } catch (Exception e) {
            MeltaNorMod.LOGGER.error("[MeltaNor] Failed to parse config: {}", e.getMessage());
        }
    }

    private static void parseToml(Path path) throws IOException {
        List<String> lines = Files.readAllLines(path);
        // This is per-block state, reset at every [[eye]] header to these same defaults:
        // searchRadius 128, glowColor 0xFF00FF00 and both flags false.
        String name = null, displayName = null, textureItem = null, texturePath = null;
        String targetStructure = null;
        int searchRadius = 128;
        int glowColor = 0xFF00FF00;
        boolean showCoordinates = false;
        boolean skipVisited = false;
        boolean inBlock = false;

        for (String raw : lines) {
            String line = raw.replace("\r", "").trim();
            if (line.isEmpty() || line.startsWith("#")) continue;

            // A header finishes the block in progress. That block is kept only if it has a
            // non-empty name and targetStructure, and a block missing targetStructure is dropped
            // without a log message. A missing displayName falls back to name, and a missing
            // textureItem falls back to minecraft:ender_eye.
            if (line.equals("[[eye]]")) {
                if (inBlock && name != null && !name.isEmpty()
                        && targetStructure != null && !targetStructure.isEmpty()) {
                    EYES.add(new EyeConfig(name,
                            displayName != null ? displayName : name,
                            textureItem != null ? textureItem : "minecraft:ender_eye",
                            texturePath, targetStructure, searchRadius, glowColor,
                            showCoordinates, skipVisited));
                }
                name = null; displayName = null; textureItem = null; texturePath = null;
                targetStructure = null; searchRadius = 128; glowColor = 0xFF00FF00;
                showCoordinates = false; skipVisited = false; inBlock = true;
                continue;
            }

            // Key lines that appear before the first header are ignored.
            if (!inBlock) continue;

            int eq = line.indexOf('=');
            // eq <= 0 skips lines with no '=' and lines that start with '='. Only the first '='
            // splits the line, so a value may itself contain '='.
            if (eq <= 0) continue;
            String key = line.substring(0, eq).trim();
            String val = line.substring(eq + 1).trim();
            if (key.isEmpty() || val.isEmpty()) continue;

            // Strip inline comments, respecting quoted strings
            boolean inQuote = false;
            int commentIdx = -1;
            // Example: the value "#FF00FF00" # green is scanned. The first quote opens a string,
            // the '#' inside it is skipped and the second quote closes it. The next '#' marks the
            // comment, which leaves "#FF00FF00" with its quotes still on.
            for (int i = 0; i < val.length(); i++) {
                char c = val.charAt(i);
                if (c == '"') { inQuote = !inQuote; continue; }
                if (c == '#' && !inQuote) { commentIdx = i; break; }
            }
            if (commentIdx >= 0) val = val.substring(0, commentIdx).trim();
            // Quotes are removed only when they wrap the whole value. Inner quotes and backslashes
            // stay as written.
            if (val.length() >= 2 && val.startsWith("\"") && val.endsWith("\""))
                val = val.substring(1, val.length() - 1);
            // A value that was only a comment, or "", is skipped, so any earlier value for that
            // key in the block remains.
            if (val.isEmpty()) continue;

            // A later line for the same key overwrites an earlier one in the block. Unknown keys
            // are ignored.
            switch (key) {
                case "name"            -> name = val;
                case "displayName"     -> displayName = val;
                case "textureItem"     -> textureItem = val;
                case "texturePath" -> texturePath = val;
                case "targetStructure" -> targetStructure = val;
                case "searchRadius"    -> {
                    // Text that is not an integer keeps the previous value for this block, which
                    // is 128 unless set earlier.
                    try { searchRadius = Integer.parseInt(val); }
                    catch (NumberFormatException ignored) {}
                }
                case "glowColor"       -> glowColor = parseColor(val);
                // Only a case-insensitive "true" sets the flag. Any other text, such as yes or 1,
                // makes it false.
                case "showCoordinates" -> showCoordinates = val.equalsIgnoreCase("true");
                case "skipVisited"     -> skipVisited = val.equalsIgnoreCase("true");
            }
        }

        // The last block has no header after it, so it is flushed here with the same rule and
        // fallbacks.
        if (inBlock && name != null && !name.isEmpty()
                && targetStructure != null && !targetStructure.isEmpty()) {
            EYES.add(new EyeConfig(name,
                    displayName != null ? displayName : name,
                    textureItem != null ? textureItem : "minecraft:ender_eye",
                    texturePath, targetStructure, searchRadius, glowColor,
                    showCoordinates, skipVisited));
        }
    }

    private static int parseColor(String hex) {
        try {
            if (hex.startsWith("#")) hex = hex.substring(1);
            // The value is parsed as a long because eight hex digits with the top bit set exceed
            // the int range; for example, FF00FF00 is 4278255360. The cast keeps the low 32 bits
            // and gives back 0xFF00FF00. Six digits such as 00FF00 leave the top byte zero.
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            // Text that is not valid hex falls back to the same default the block reset uses.
            return 0xFF00FF00;
        }
    }

    private static void writeEmptyConfig(Path path) {
        // Every line written starts with '#', so the parse that follows skips them all and yields
        // no eyes until blocks are added.
        try (PrintWriter pw = new PrintWriter(Files.newBufferedWriter(path))) {
            pw.println("# Structure Eye — Eye Definitions");
            pw.println("# Place this file at: .minecraft/config/" + CONFIG_FILE);
            pw.println("#");
            pw.println("# Each [[eye]] block defines one custom eye item.");
            pw.println("#");
            pw.println("# Fields:");
            pw.println("#   name            = unique registry name, no spaces (e.g. \"fortress_eye\")");
            pw.println("#   displayName     = name shown in-game (e.g. \"Eye of the Fortress\")");
            pw.println("#   textureItem     = item whose texture this eye will use");
            pw.println("#                     (e.g. \"minecraft:ender_eye\", \"kubejs:my_gem\")");
            pw.println("#   texturePath     = [optional] direct texture from a resource pack,");
            pw.println("#                     overrides textureItem when set.");
            pw.println("#                     Format: \"namespace:item/texture_name\"");
            pw.println("#                     Place PNG at: assets/<namespace>/textures/item/<name>.png");
            pw.println("#                     Example: \"meltanor:item/my_eye\"");
            pw.println("#   targetStructure = structure registry key to locate");
            pw.println("#                     (e.g. \"minecraft:fortress\", \"repurposed_structures:witch_hut_nether\")");
            pw.println("#   searchRadius    = chunk radius to scan, default 128, max 256");
            pw.println("#   glowColor       = ARGB hex color for the particle trail (e.g. \"#FF00FF00\")");
            pw.println("#   showCoordinates = true/false — show \"Found X at x, y, z\" in chat (default false)");
            pw.println("#   skipVisited     = true/false — if you have already visited the last located");
            pw.println("#                     structure, automatically find the next nearest one instead.");
            pw.println("#                     Visited location is stored per-item in NBT. (default false)");
            pw.println("#");
            pw.println("# Add [[eye]] blocks below:");
        } catch (IOException e) {
            MeltaNorMod.LOGGER.error("[MeltaNor] Could not write default config: {}", e.getMessage());
        }
        MeltaNorMod.LOGGER.info("[MeltaNor] Created empty config at {}.", CONFIG_FILE);
    }
}
