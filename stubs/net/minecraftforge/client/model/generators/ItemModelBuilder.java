// Stand-in for Forge's ItemModelBuilder: a model's parent and textures, as JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemModelBuilder {
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    public ItemModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    public ItemModelBuilder texture(String key, String texture) {
        textures.put(key, texture);
        return this;
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", parent.location.toString());
        JsonObject json = new JsonObject();
        textures.forEach(json::addProperty);
        // Writes textures even when empty, where Forge's builder leaves the key out.
        root.add("textures", json);
        return root;
    }
}
