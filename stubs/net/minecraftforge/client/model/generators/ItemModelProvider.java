// Stand-in for Forge's ItemModelProvider: writes assets/<modid>/models/item/<name>.json for each model built.
package net.minecraftforge.client.model.generators;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, ItemModelBuilder> models = new LinkedHashMap<>();

    protected ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    /**
     * Never checks that the model exists and ignores the existing-file helper, while Forge's
     * provider throws when it is missing.
     */
    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation location) { return new ModelFile.ExistingModelFile(location); }

    public ItemModelBuilder getBuilder(String path) { return models.computeIfAbsent(path, p -> new ItemModelBuilder()); }

    @Override
    public void run() throws IOException {
        models.clear();
        registerModels();
        for (Map.Entry<String, ItemModelBuilder> model : models.entrySet()) {
            Path file = output.outputFolder().resolve("assets/" + modid + "/models/item/" + model.getKey() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(model.getValue().toJson()));
        }
    }
}
