/*
 * Hooks client setup into three Forge mod-bus events: it requests one extra item model per loaded
 * eye config, binds the thrown-eye entity type to its renderer, and adds a built-in client
 * resource pack for eye models; the handlers share no state and read only static config and
 * registries when called.
 */
package com.meltanor.renderer;

import com.meltanor.MeltaNorMod;
import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;
import com.meltanor.item.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers eye item models as "additional models" on ModelEvent.RegisterAdditional,
 * one model location "meltanor:item/&lt;eye name&gt;" per loaded eye config.
 */
@Mod.EventBusSubscriber(modid = "meltanor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class EyeModelLoader {

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Uses whatever configs EyeConfigManager holds when the event fires; with none loaded, no
        // models are registered.
        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            // For example, an eye named "blaze" yields meltanor:item/blaze.
            ResourceLocation modelLoc = new ResourceLocation("meltanor", "item/" + cfg.name);
            event.register(modelLoc);
            MeltaNorMod.LOGGER.debug("[MeltaNor] Registered additional model: {}", modelLoc);
        }
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The get() call needs the entity type registered by this time.
        event.registerEntityRenderer(ModItems.THROWN_EYE_ENTITY_TYPE.get(), ThrownMeltaNorRenderer::new);
    }

    /** Adds EyeModelPack as an always-on built-in client pack, so each eye's model can be loaded. */
    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Data-pack scans return here, so the pack reaches client resources only.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        event.addRepositorySource(consumer -> {
            Pack pack = Pack.m_245429_("meltanor_eye_models", Component.m_237113_("Structure Eye Model Pack"), true,
                    id -> new EyeModelPack(), PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10528_);
            // If pack creation yields null, nothing is offered to the repository.
            if (pack != null) consumer.accept(pack);
        });
    }
}
