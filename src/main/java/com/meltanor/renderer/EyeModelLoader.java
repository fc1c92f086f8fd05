package com.meltanor.renderer;

import com.meltanor.MeltaNorMod;
import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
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
        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            ResourceLocation modelLoc = new ResourceLocation("meltanor", "item/" + cfg.name);
            event.register(modelLoc);
            MeltaNorMod.LOGGER.debug("[MeltaNor] Registered additional model: {}", modelLoc);
        }
    }
}
