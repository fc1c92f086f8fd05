/*
 * Entry point of the mod. Its constructor reads the eye definitions from the config file, queues
 * the eye items on the mod event bus through ModItems, attaches three lifecycle listeners and then
 * registers this instance on the Forge event bus. The common setup listener reports how many eyes
 * EyeConfigManager holds, and the data listener adds an eye item model provider to the data
 * generator.
 */
package com.meltanor;

import com.meltanor.config.EyeConfigManager;
import com.meltanor.item.ModItems;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MeltaNorMod.MOD_ID)
public class MeltaNorMod {

    /**
     * The annotation above names the mod with this value, and so does the logger below.
     * ModCreativeTabs also uses it as the namespace of its deferred register.
     */
    public static final String MOD_ID = "meltanor";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public MeltaNorMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Load config before registering items so ModItems can read it
        EyeConfigManager.load();

        // Deferred registers
        ModItems.register(modEventBus);

        // Mod event listeners
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::gatherData);

        // Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * The count comes from the list that EyeConfigManager.load filled in the constructor, which
     * always ran before this listener could fire. It therefore shows how many eye blocks were
     * parsed at startup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("MeltaNor common setup complete. Loaded {} eye configs.",
                EyeConfigManager.getAllEyes().size());
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("MeltaNor client setup complete.");
    }

    /**
     * This runs only when data is being generated. The provider is built from this generator's
     * pack output and the event's existing-file helper.
     */
    private void gatherData(final GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.m_236039_(event.includeClient(),
                new EyeItemModelProvider(generator.getPackOutput(), event.getExistingFileHelper()));
    }
}
