/*
 * Starts a game once in a temporary folder that has no eye config. It keeps the file that loading
 * writes, and the eyes it yields, before any test changes them. The parse test then overwrites
 * that file and calls EyeConfigManager.load() again. The last test makes the config path an
 * unreadable directory, and both tests read their results through the manager's shared eye list.
 */
package com.meltanor;

import static org.junit.jupiter.api.Assertions.*;

import com.meltanor.config.*;

import java.nio.file.*;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.standin.Launcher;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The eye config: written when missing, then the parsing rules. */
class EyeConfigTest {
    @TempDir static Path game;
    static Path config;
    static String written;
    static List<EyeConfig> loaded;

    @BeforeAll
    static void load() throws Exception {
        new Launcher(System.out).load(game);
        config = game.resolve("config/meltanor-eyes.toml");
        written = Files.readString(config);
        // A copy, since later load() calls change what getAllEyes returns.
        loaded = List.copyOf(EyeConfigManager.getAllEyes());
    }

    @Test
    void missingConfigIsWrittenWithItsHelpAndNoEyes() {
        assertTrue(written.contains("# Each [[eye]] block defines one custom eye item."));
        assertEquals(List.of(), loaded);
    }

    @Test
    void blocksAreParsedWithDefaultsCommentsColoursAndCaps() throws Exception {
        // The lines before the first [[eye]] are expected to be ignored, and blocks with no
        // targetStructure or no name to be dropped, leaving four eyes.
        Files.writeString(config, """
                name = "before_any_block"
                targetStructure = "a:b"
                [[eye]]
                name = plain
                targetStructure = minecraft:fortress   # bare values, inline comment
                [[eye]]
                name = "custom"
                displayName = "Eye #1"  # a '#' inside quotes stays
                textureItem = "emerald"
                texturePath = "meltanor:item/custom"
                targetStructure = "a:b"
                searchRadius = 999
                glowColor = "#00FF00"
                showCoordinates = true
                skipVisited = TRUE
                [[eye]]
                name = "argb"
                targetStructure = "a:b"
                searchRadius = lots
                glowColor = "80FF0000"
                [[eye]]
                name = "bad_colour"
                targetStructure = "a:b"
                glowColor = "#GG"
                [[eye]]
                name = "no_target"
                [[eye]]
                targetStructure = "a:b"
                """);
        EyeConfigManager.load();
        List<EyeConfig> eyes = EyeConfigManager.getAllEyes();
        assertEquals(List.of("plain", "custom", "argb", "bad_colour"), eyes.stream().map(e -> e.name).toList());
        EyeConfig plain = eyes.get(0), custom = eyes.get(1);
        // Defaults: the display name comes from name, the texture item is minecraft:ender_eye, the
        // radius is 128, the colour is opaque green and both flags are off.
        assertEquals(List.of("plain", "minecraft:ender_eye", "minecraft:fortress", 128, 0xFF00FF00, false, false),
                List.of(plain.displayName, plain.textureItem, plain.targetStructure, plain.searchRadius, plain.glowColor, plain.showCoordinates, plain.skipVisited));
        assertNull(plain.texturePath);
        // 999 comes back as 256, the six-digit #00FF00 gets alpha 0 and TRUE counts as true.
        assertEquals(List.of("Eye #1", "emerald", "meltanor:item/custom", 256, 0x0000FF00, true, true),
                List.of(custom.displayName, custom.textureItem, custom.texturePath, custom.searchRadius, custom.glowColor, custom.showCoordinates, custom.skipVisited));
        // Eight hex digits without '#' keep their alpha of 0x80, and the radius lots falls back to
        // 128.
        assertEquals(List.of(0x80FF0000, 128), List.of(eyes.get(2).glowColor, eyes.get(2).searchRadius));
        // #GG is not hex, so the default colour stays.
        assertEquals(0xFF00FF00, eyes.get(3).glowColor);
    }

    @Test
    void unreadableConfigGivesNoEyes() throws Exception {
        // Files.createDirectory below throws unless the config folder under this new root already
        // exists.
        FMLPaths.loadAbsolutePaths(game.resolve("unreadable"));
        // A directory where the file belongs makes reading fail, and load() is expected to end
        // with no eyes rather than throw.
        Files.createDirectory(FMLPaths.CONFIGDIR.get().resolve("meltanor-eyes.toml"));
        EyeConfigManager.load();
        assertEquals(List.of(), EyeConfigManager.getAllEyes());
    }
}
