// Stand-in launcher for Forge and the game: loads the mod as Forge does, then plays it from console commands.
package net.minecraftforge.standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.*;

public class Launcher {
    public final ServerLevel server = new ServerLevel();
    public final Level client = new Level(true);
    public final Player player = new Player(server);
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final List<Pack> packs = new ArrayList<>();
    public final Map<ResourceLocation, String> models = new LinkedHashMap<>();
    private final Map<Entity, Entity> clientCopies = new HashMap<>();
    private final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    private final PrintStream out;

    public Launcher(PrintStream out) {
        this.out = out;
        player.setPos(0.5, Level.GROUND_Y, 0.5);
        server.clients.add(client);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Launcher launcher = new Launcher(System.out);
        launcher.load(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                launcher.command(line.trim().split("\\s+"));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Finds the @Mod class that META-INF/mods.toml names among the classes beside it, builds it and fires the loading events. */
    public void load(Path gameDir) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        URL modsToml = Objects.requireNonNull(Launcher.class.getClassLoader().getResource("META-INF/mods.toml"), "no META-INF/mods.toml");
        // Takes the first modId by pattern instead of parsing the TOML, so only one mod per file
        // loads; with no modId the whole text is kept and the @Mod search below fails.
        String modId = read(modsToml.openStream()).replaceAll("(?s).*?modId\\s*=\\s*\"([^\"]+)\".*", "$1");
        // Classes are found by walking the folder above META-INF, so the mod must be on the class
        // path as a folder, not a jar.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList())
                classes.add(Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""),
                        false, Launcher.class.getClassLoader()));
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow();
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers whose sides include the client are registered, as on a Forge
            // client; the modid element is not checked.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // RegisterEvent is posted for just these three registries, in this order, where Forge
        // posts it for every registry.
        for (ResourceKey<?> key : List.of(ForgeRegistries.ITEMS.key, ForgeRegistries.ENTITY_TYPES.key, Registries.f_279569_))
            modBus.post(new RegisterEvent(key));
        modBus.post(new FMLCommonSetupEvent());

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(itemRenderer);
        modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).sources().forEach(source -> source.loadPacks(packs::add));
        packs.sort(Comparator.comparing(Pack::position));
        for (ResourceLocation model : modBus.post(new ModelEvent.RegisterAdditional()).models) models.put(model, readModel(model));
        modBus.post(new FMLClientSetupEvent());

        out.println("Loaded mod " + modId + " (" + modClass.getName() + ")");
        ForgeRegistries.ITEMS.entries.forEach((id, item) -> {
            if (id.m_135827_().equals(modId)) out.println("item " + id + ": " + item.m_7626_(new ItemStack(item)).getString());
        });
        renderers.forEach((type, renderer) -> out.println("entity type " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " drawn by " + renderer.getClass().getSimpleName()));
        Registry.of(Registries.f_279569_).entries.forEach((id, tab) -> out.println("creative tab " + id + " \"" + tab.title().getString()
                + "\": " + tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.getItem())).toList()));
        packs.forEach(pack -> out.println("pack " + pack.id() + " at " + pack.position()));
        models.forEach((id, json) -> out.println("model " + id + ": " + json));
    }

    /** A model's JSON from the packs, top first; null when none has it. */
    private String readModel(ResourceLocation model) throws IOException {
        ResourceLocation file = new ResourceLocation(model.m_135827_(), "models/" + model.m_135815_() + ".json");
        for (Pack pack : packs) {
            try (PackResources resources = pack.open()) {
                IoSupplier<InputStream> resource = resources.m_214146_(PackType.CLIENT_RESOURCES, file);
                if (resource != null) return read(resource.get());
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void command(String... args) throws Exception {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        switch (args[0]) {
            case "structure" -> {
                ResourceLocation id = new ResourceLocation(args[1]);
                Structure structure = server.m_9598_().m_175515_(Registries.f_256944_).entries.computeIfAbsent(id, k -> new Structure());
                BlockPos pos = new BlockPos(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
                server.m_7726_().m_8481_().placeStart(new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256944_, id), structure), pos);
                out.println("placed " + id + " at " + pos);
            }
            case "tp" -> {
                player.setPos(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                out.println("player at " + player.m_20183_());
            }
            case "give" -> {
                Item item = Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[1])), "unknown item");
                // Caps the count at one stack; the game's give command hands out several stacks.
                player.mainHand = new ItemStack(item, Math.min(args.length > 2 ? Integer.parseInt(args[2]) : 1, item.maxStackSize));
                out.println("main hand: " + player.mainHand.getCount() + " " + args[1]);
            }
            // Sets only the one Abilities flag, and any word but creative means survival; the
            // game's command also changes flying and invulnerability.
            case "gamemode" -> out.println((player.m_150110_().f_35937_ = args[1].equals("creative")) ? "creative" : "survival");
            case "use" -> {
                if (stack.isEmpty()) throw new IllegalStateException("the main hand is empty");
                // Uses the item on the client first, then on the server with whatever stack the
                // client's result left in the hand; the game keeps a separate hand on each side.
                for (Level level : List.of(client, server)) {
                    int sounds = level.sounds.size(), entities = level.entities.size(), chat = player.chat.size();
                    var result = stack.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
                    player.mainHand = result.object();
                    out.println((level.f_46443_ ? "client: " : "server: ") + result.result());
                    level.sounds.subList(sounds, level.sounds.size()).forEach(sound -> out.println("  sound " + sound.location()));
                    player.chat.subList(chat, player.chat.size()).forEach(line -> out.println("  chat " + line.getString()));
                    level.entities.subList(entities, level.entities.size()).forEach(e -> out.println("  spawned " + describe(e)));
                }
                out.println("left in hand: " + Math.max(player.mainHand.getCount(), 0));
            }
            case "tooltip" -> {
                List<Component> lines = new ArrayList<>(List.of(stack.getItem().m_7626_(stack)));
                stack.getItem().m_7373_(stack, client, lines, TooltipFlag.NORMAL);
                lines.forEach(line -> out.println(line.getString()));
            }
            case "summon" -> {
                EntityType<?> type = Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[1])), "unknown entity");
                // Two separate entities stand in for the game's one entity and its synced client
                // copy; after spawning, only removal links them.
                Entity entity = type.create(server), copy = type.create(client);
                for (Entity e : List.of(entity, copy)) {
                    e.setPos(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
                    e.m_9236_().m_7967_(e);
                }
                clientCopies.put(entity, copy);
                out.println("summoned " + describe(entity) + " on the server and the client");
            }
            case "tick" -> tick(Integer.parseInt(args[1]));
            case "data" -> {
                Path dir = Files.createDirectories(Path.of(args[1]));
                DataGenerator generator = new DataGenerator(dir);
                modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), true));
                generator.run();
                try (Stream<Path> files = Files.walk(dir)) {
                    files.filter(Files::isRegularFile).forEach(file -> out.println("wrote " + file));
                }
            }
            default -> out.println("unknown command " + args[0]);
        }
    }

    /** Ticks both levels; each client entity is drawn by its renderer; a server entity's removal removes its client copy. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tick(int ticks) {
        int particles = client.particles.size(), drawn = itemRenderer.drawn.size();
        for (int t = 1; t <= ticks; t++) {
            for (Level level : List.of(server, client)) {
                for (Entity entity : List.copyOf(level.entities)) {
                    entity.m_8119_();
                    // Drawing happens once per tick rather than once per frame, with fixed
                    // arguments and no buffer source.
                    EntityRenderer renderer = level.f_46443_ ? renderers.get(entity.type) : null;
                    if (!entity.removed && renderer != null) renderer.m_7392_(entity, 0, 0, new PoseStack(), null, 0xF000F0);
                    if (!entity.removed) continue;
                    level.entities.remove(entity);
                    client.entities.remove(clientCopies.remove(entity));
                    out.println((level.f_46443_ ? "client: " : "server: ") + describe(entity) + " removed after " + entity.f_19797_ + " ticks");
                }
            }
        }
        out.println("client particles: " + count(client.particles.subList(particles, client.particles.size()).stream().map(p -> p.type().id())));
        out.println("drawn: " + count(itemRenderer.drawn.subList(drawn, itemRenderer.drawn.size()).stream()
                .map(d -> ForgeRegistries.ITEMS.getKey(d.item()) + " " + d.context())));
    }

    private static Map<String, Long> count(Stream<String> things) {
        return things.collect(Collectors.groupingBy(s -> s, TreeMap::new, Collectors.counting()));
    }

    private static String describe(Entity entity) {
        return Objects.requireNonNullElse(ForgeRegistries.ENTITY_TYPES.getKey(entity.type), "minecraft:" + entity.type.id) + " #" + entity.m_19879_()
                + " at " + entity.m_20183_() + (entity instanceof EyeOfEnder eye ? ", flying toward " + eye.target : "");
    }
}
