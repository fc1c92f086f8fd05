package com.meltanor;

import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Datagen provider that generates item model JSONs for every registered eye item.
 *
 * Each model uses the vanilla "item/generated" parent and either:
 *   - the configured texturePath, when set, or
 *   - the texture resolved from textureItem as a fallback.
 */
public class EyeItemModelProvider extends ItemModelProvider {

    public EyeItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, MeltaNorMod.MOD_ID, existingFileHelper);
    }

    @Override
    @SuppressWarnings("null")
    protected void registerModels() {
        ModelFile.ExistingModelFile vanillaGenerated =
                getExistingFile(new ResourceLocation("minecraft", "item/generated"));

        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            String textureLocation = cfg.texturePath != null && !cfg.texturePath.isEmpty()
                    ? cfg.texturePath
                    : resolveTexture(cfg.textureItem);

            getBuilder(cfg.name)
                    .<ItemModelBuilder>parent(vanillaGenerated)
                    .texture("layer0", textureLocation);
        }
    }

    /**
     * Converts a textureItem ID into a texture ResourceLocation string for the model JSON.
     *
     * Examples:
     *   "minecraft:ender_eye"           → "minecraft:item/ender_eye"
     *   "ender_eye"                     → "minecraft:item/ender_eye"
     *   "kubejs:custom_eye"             → "kubejs:item/custom_eye"
     */
    private String resolveTexture(String itemId) {
        if (itemId.contains(":")) {
            String[] parts = itemId.split(":", 2);
            return parts[0] + ":item/" + parts[1];
        }
        return "minecraft:item/" + itemId;
    }
}
