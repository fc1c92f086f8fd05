// Stand-in for Forge's ModelFile: a model known by its location.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class ModelFile {
    public final ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    public static class ExistingModelFile extends ModelFile {
        /**
         * Takes no ExistingFileHelper and never checks that the model exists, unlike Forge's.
         */
        public ExistingModelFile(ResourceLocation location) { super(location); }
    }
}
