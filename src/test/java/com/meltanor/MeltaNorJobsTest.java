/*
 * Loads one game in a temporary folder with four configured eyes and four placed structures. It
 * then drives that game through Launcher commands and checks what it recorded: registry entries,
 * server entities, sounds, chat, client particles, renderer draws, models and packs. All tests
 * share that launcher, player and world, so checks read the newest entry or compare counts before
 * and after. Each test sets its own position, game mode and stack through use.
 */
package com.meltanor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.meltanor.item.*;
import com.meltanor.renderer.EyeModelPack;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Launcher;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of ../shared/jobs.md, played on one game loaded by the stand-in launcher. */
class MeltaNorJobsTest {
    @TempDir static Path game;
    static Launcher launcher;

    @BeforeAll
    static void load() throws Exception {
        // Written before launcher.load, so these four eyes are the items the game registers.
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/meltanor-eyes.toml"), """
                [[eye]]
                name = "fortress_eye"
                displayName = "Eye of the Fortress"
                textureItem = "blaze_rod"
                targetStructure = "minecraft:fortress"
                searchRadius = 8
                glowColor = "#FFFF8000"
                showCoordinates = true
                [[eye]]
                name = "village_eye"
                textureItem = "emerald"
                texturePath = "meltanor:item/village"
                targetStructure = "minecraft:village_plains"
                skipVisited = true
                [[eye]]
                name = "lost_eye"
                textureItem = "kubejs:gem"
                targetStructure = "minecraft:nowhere"
                [[eye]]
                name = "bad_eye"
                targetStructure = "Bad Id!"
                """);
        launcher = new Launcher(System.out);
        launcher.load(game);
        // Places fortresses at x 100 and x 3000 and plains villages at x 300 and x -400.
        for (String start : List.of("fortress 100 40 -50", "fortress 3000 40 0", "village_plains 300 64 0", "village_plains -400 64 0"))
            launcher.command(("structure minecraft:" + start).split(" "));
    }

    /** Stands at (x, 64, z) in the game mode given, with the stack given in hand, and right-clicks. */
    static void use(int x, int z, String mode, String stack) throws Exception {
        // Later checks compare inHand() with the count given, so give is expected to leave exactly
        // that stack in hand.
        launcher.command("tp", "" + x, "64", "" + z);
        launcher.command("gamemode", mode);
        launcher.command(("give " + stack).split(" "));
        launcher.command("use");
    }

    /**
     * Casts the newest server entity, so it only makes sense right after a throw that spawned one.
     */
    static BlockPos lastTarget() { return ((EyeOfEnder) launcher.server.entities.get(launcher.server.entities.size() - 1)).target; }

    static int inHand() { return launcher.player.mainHand.getCount(); }

    @Test
    void loadingRegistersEachEyeTheEntityTypeAndTheTab() {
        // bad_eye registers too, although its target is not a valid id; it fails only when used.
        for (String eye : List.of("fortress_eye", "village_eye", "lost_eye", "bad_eye"))
            assertInstanceOf(MeltaNorItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("meltanor", eye)));
        assertSame(ModItems.THROWN_EYE_ENTITY_TYPE.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("meltanor:thrown_structure_eye")));
        assertEquals("Structure Eyes", ModCreativeTabs.STRUCTURE_EYE_TAB.get().title().getString());
        assertEquals(4, ModCreativeTabs.STRUCTURE_EYE_TAB.get().getDisplayItems().size());
    }

    @Test
    void eyeItemsShowTheirNameAndTooltip() throws Exception {
        launcher.command("give", "meltanor:village_eye");
        MeltaNorItem eye = (MeltaNorItem) launcher.player.mainHand.getItem();
        // No displayName is set, so the name line is village_eye. The tooltip call appends its
        // three lines to the same list, with radius 128 being the default.
        List<Component> lines = new ArrayList<>(List.of(eye.m_7626_(launcher.player.mainHand)));
        eye.m_7373_(launcher.player.mainHand, launcher.client, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("village_eye", "Target: minecraft:village_plains", "Search radius: 128 chunks", "Skips structures you have visited"),
                lines.stream().map(Component::getString).toList());
    }

    @Test
    void throwingPointsAnEnderEyeAtTheNearestStructureAndUsesOneUp() throws Exception {
        int clientEntities = launcher.client.entities.size();
        // The fortress at (100, -50) is about 112 blocks, or 7 chunks, from (0, 0), which is
        // inside fortress_eye's radius of 8.
        use(0, 0, "survival", "meltanor:fortress_eye 2");
        assertEquals(new BlockPos(100, 40, -50), lastTarget());
        assertEquals(SoundEvents.f_11898_, launcher.server.sounds.get(launcher.server.sounds.size() - 1));
        // showCoordinates adds the position, and the name shown is the displayName.
        assertEquals("Found Eye of the Fortress at 100, 40, -50", launcher.player.chat.get(launcher.player.chat.size() - 1).getString());
        assertEquals(1, inHand());
        // The client level is expected to gain no entity from the throw.
        assertEquals(clientEntities, launcher.client.entities.size());
    }

    @Test
    void throwingThatFindsNothingFailsAndKeepsTheEyeAsCreativeDoes() throws Exception {
        // bad_eye's target is not a valid id and lost_eye's structure was never placed. From x
        // 9000 the nearest fortress is 6000 blocks (375 chunks) away, far past radius 8.
        for (String stack : List.of("meltanor:bad_eye 2", "meltanor:lost_eye 2", "meltanor:fortress_eye 2")) {
            int entities = launcher.server.entities.size();
            use(stack.startsWith("meltanor:fortress") ? 9000 : 0, 0, "survival", stack);
            // A failed throw keeps both eyes, spawns nothing and plays f_11852_ instead of the
            // launch sound.
            assertEquals(2, inHand(), stack);
            assertEquals(entities, launcher.server.entities.size());
            assertEquals(SoundEvents.f_11852_, launcher.server.sounds.get(launcher.server.sounds.size() - 1));
        }
        // Creative finds the same fortress but keeps both eyes.
        use(0, 0, "creative", "meltanor:fortress_eye 2");
        assertEquals(new BlockPos(100, 40, -50), lastTarget());
        assertEquals(2, inHand());
    }

    @Test
    void skipVisitedPointsAtTheNextStructureOnceTheLastWasVisited() throws Exception {
        // Both throws pick the nearer village at 300 over the one at -400, as neither has been
        // visited yet.
        use(0, 0, "survival", "meltanor:village_eye 4");
        launcher.command("use");
        assertEquals(new BlockPos(300, 64, 0), lastTarget());
        // Standing about 14 blocks from the village at 300 is expected to mark it visited, so the
        // next throw skips to the one at -400, 690 blocks away.
        launcher.command("tp", "290", "64", "10");
        launcher.command("use");
        assertEquals(new BlockPos(-400, 64, 0), lastTarget());
    }

    @Test
    void thrownEyeIsDrawnRemovedOnLandingOrAfter80TicksKeepsItsTargetAndTrailsItsColour() throws Exception {
        // One eye starts at y 70 and one at y 300; one is left after 80 ticks and none after tick
        // 81.
        launcher.command("summon", "meltanor:thrown_structure_eye", "0", "70", "0");
        launcher.command("summon", "meltanor:thrown_structure_eye", "0", "300", "0");
        launcher.command("tick", "80");
        assertEquals(1, launcher.server.entities.stream().filter(e -> e instanceof ThrownMeltaNorEntity).count());
        assertEquals(Items.f_42545_, launcher.itemRenderer.drawn.get(0).item());
        launcher.command("tick", "1");
        assertEquals(0, launcher.server.entities.stream().filter(e -> e instanceof ThrownMeltaNorEntity).count());

        MeltaNorItem eye = (MeltaNorItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("meltanor:fortress_eye"));
        // Built on the client level with fortress_eye's config and a target of (1, 2, 3), then
        // ticked once to leave its trail.
        ThrownMeltaNorEntity thrown = new ThrownMeltaNorEntity(launcher.client, launcher.player, eye.getEyeConfig(), new BlockPos(1, 2, 3));
        thrown.m_8119_();
        var trail = launcher.client.particles.stream().filter(p -> p.type() == ParticleTypes.f_123811_).findFirst().orElseThrow();
        // The trail's velocity is the glow colour #FFFF8000 as RGB fractions: FF gives 1, 80 gives
        // 128 / 255 and 00 gives 0, while alpha is left out.
        assertArrayEquals(new double[] {1, 128 / 255f, 0}, new double[] {trail.xd(), trail.yd(), trail.zd()}, 1e-6);
        CompoundTag saved = new CompoundTag(), again = new CompoundTag();
        thrown.m_7380_(saved);
        // Save, load into a fresh entity of the registered type, then save again. TargetZ reads 0
        // when missing, so a 3 proves the target survived.
        ThrownMeltaNorEntity loaded = ModItems.THROWN_EYE_ENTITY_TYPE.get().create(launcher.server);
        loaded.m_7378_(saved);
        loaded.m_7380_(again);
        assertEquals(3, again.m_128451_("TargetZ"));
    }

    @Test
    void eyeModelsLoadThroughTheAddedPackWhichServesOnlyThem() {
        // layer0 is texturePath when it is set. Otherwise textureItem becomes namespace:item/path,
        // with minecraft as the namespace when none is given.
        assertEquals("meltanor:item/village", layer0(launcher.models.get(new ResourceLocation("meltanor:item/village_eye"))));
        assertEquals("minecraft:item/blaze_rod", layer0(launcher.models.get(new ResourceLocation("meltanor:item/fortress_eye"))));
        assertEquals("kubejs:item/gem", layer0(launcher.models.get(new ResourceLocation("meltanor:item/lost_eye"))));
        // The first added pack is expected to be EyeModelPack, which gives null for a minecraft
        // model and for a meltanor texture.
        EyeModelPack pack = (EyeModelPack) launcher.packs.get(0).open();
        for (String other : List.of("minecraft:models/item/bad_eye.json", "meltanor:textures/item/bad_eye.json"))
            assertNull(pack.m_214146_(PackType.CLIENT_RESOURCES, new ResourceLocation(other)));
        List<ResourceLocation> listed = new ArrayList<>();
        // Both prefixes together list four ids, as many as the configured eyes.
        for (String prefix : List.of("models/item", "textures")) pack.m_8031_(PackType.CLIENT_RESOURCES, "meltanor", prefix, (id, in) -> listed.add(id));
        assertEquals(4, listed.size());
        assertEquals(15, pack.m_5550_(PackMetadataSection.f_243696_).packFormat());
    }

    @Test
    void dataRunWritesEachEyeModel() throws Exception {
        launcher.command("data", game.resolve("generated").toString());
        Path models = game.resolve("generated/assets/meltanor/models/item");
        try (var files = Files.list(models)) {
            assertEquals(4, files.count());
        }
        assertEquals("meltanor:item/village", layer0(Files.readString(models.resolve("village_eye.json"))));
    }

    /**
     * Reads textures.layer0 from a model's JSON; the call chain throws when either key is missing.
     */
    static String layer0(String model) {
        return JsonParser.parseString(model).getAsJsonObject().getAsJsonObject("textures").get("layer0").getAsString();
    }
}
