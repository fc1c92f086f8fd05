package com.meltanor.item;

import com.meltanor.MeltaNorMod;
import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every eye defined in meltanor-eyes.toml as a
 * MeltaNorItem with its own unique registry name.
 *
 * To add a new eye: edit .minecraft/config/meltanor-eyes.toml
 * and restart the game.  No Java changes required.
 */
public class ModItems {

    /**
     * Entries are only queued here. Nothing is created until register(bus) attaches the queues to
     * the event bus.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MeltaNorMod.MOD_ID);

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MeltaNorMod.MOD_ID);

    /** All registered eye items, keyed by config name. */
    private static final Map<String, RegistryObject<MeltaNorItem>> EYE_ITEMS = new HashMap<>();

    static {
        // This runs once, when the class is first loaded. Config changes made after that only take
        // effect after a restart.
        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            // Each supplier keeps its own cfg, and the item is built later, when the registry
            // event fires.
            RegistryObject<MeltaNorItem> ro = ITEMS.register(
                    cfg.name,
                    () -> new MeltaNorItem(cfg)
            );
            // With two configs of the same name, the map keeps only the later one.
            EYE_ITEMS.put(cfg.name, ro);
            MeltaNorMod.LOGGER.info("[MeltaNor] Registered eye item: {}", cfg.name);
        }
    }

    // ---- Entity Types --------------------------------------------------------

    public static RegistryObject<EntityType<ThrownMeltaNorEntity>> THROWN_EYE_ENTITY_TYPE =
            ENTITY_TYPES.register("thrown_structure_eye", () ->
                    EntityType.Builder.<ThrownMeltaNorEntity>m_20704_(
                                    ThrownMeltaNorEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("thrown_structure_eye")
            );

    // ---- Helper --------------------------------------------------------------

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        ENTITY_TYPES.register(bus);
        ModCreativeTabs.register(bus);
    }

    /**
     * This is a read-only view of the live map, not a copy.
     */
    public static Map<String, RegistryObject<MeltaNorItem>> getEyeItems() {
        return Collections.unmodifiableMap(EYE_ITEMS);
    }
}
