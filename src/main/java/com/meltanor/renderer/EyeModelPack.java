/*
 * Supplies client item models, generated at request time from the loaded eye configs, under the
 * meltanor namespace only. A lookup of models/item/<name>.json finds the first config with that
 * name and returns a supplier for a small JSON model. Its single layer is either the config's
 * texture path or a path derived from its texture item. Listing builds one such path per config,
 * filters by prefix and reuses the lookup for each entry. Configs are read from the manager on
 * every call, so the served set follows whatever is loaded at that moment.
 */
package com.meltanor.renderer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltanor.MeltaNorMod;
import com.meltanor.config.EyeConfig;
import com.meltanor.config.EyeConfigManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

/**
 * A dynamically-generated client resource pack that serves item model JSONs
 * for all loaded eye configs.
 *
 * <h2>What this pack serves</h2>
 * - {@code assets/meltanor/models/item/<eyeId>.json}
 *   Parent: {@code minecraft:item/generated}
 *   Textures: {@code layer0} = the configured texture path, or the icon item's vanilla texture
 */
public class EyeModelPack implements PackResources {

    private static final Gson GSON = new Gson();

    /** Build the model JSON string for one eye config. */
    private static String buildModelJson(EyeConfig cfg) {
        String textureLocation;
        if (cfg.texturePath != null && !cfg.texturePath.isBlank()) {
            textureLocation = cfg.texturePath;
        } else {
            // Derive vanilla texture path from registry name
            // e.g. "minecraft:ender_eye" → "minecraft:item/ender_eye"
            String textureId = cfg.textureItem;
            if (textureId.contains(":")) {
                // Splits at the first colon only, so the namespace is kept and "item/" is inserted
                // before the item name.
                String[] parts = textureId.split(":", 2);
                textureLocation = parts[0] + ":item/" + parts[1];
            } else {
                // A bare name is placed in the minecraft namespace, e.g. "blaze_rod" gives
                // "minecraft:item/blaze_rod".
                textureLocation = "minecraft:item/" + textureId;
            }
        }

        JsonObject root = new JsonObject();
        root.addProperty("parent", "minecraft:item/generated");

        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", textureLocation);
        root.add("textures", textures);

        // Produces {"parent":"minecraft:item/generated","textures":{"layer0":<location>}}.
        return GSON.toJson(root);
    }

    // ── PackResources implementation ──────────────────────────────────────

    @Nullable
    @Override
    public IoSupplier<InputStream> m_8017_(String... elements) {
        return null; // root files not served
    }

    /** Return the resource stream for the given pack location. */
    @Nullable
    @Override
    public IoSupplier<InputStream> m_214146_(
            PackType type, ResourceLocation location) {

        if (type != PackType.CLIENT_RESOURCES) return null;

        String ns   = location.m_135827_();
        String path = location.m_135815_();

        if (!ns.equals("meltanor")) return null;

        // Only serve models/item/<eyeId>.json
        if (!path.startsWith("models/item/") || !path.endsWith(".json")) return null;

        // Strips the prefix and suffix, e.g. "models/item/fire_eye.json" yields "fire_eye", which
        // must equal a config name exactly.
        String eyeId = path.substring("models/item/".length(),
                path.length() - ".json".length());

        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            if (cfg.name.equals(eyeId)) {
                // The JSON is built once here; the returned supplier opens a fresh stream over the
                // same bytes each time it is called.
                String json = buildModelJson(cfg);
                MeltaNorMod.LOGGER.debug(
                        "[MeltaNor] Serving model JSON for: {}", eyeId);
                return () -> new ByteArrayInputStream(
                        json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    /**
     * List resources under the given prefix.
     * Callback signature: accept(ResourceLocation, IoSupplier<InputStream>)
     */
    @Override
    public void m_8031_(PackType type, String namespace,
                         String prefix,
                         PackResources.ResourceOutput output) {
        if (type != PackType.CLIENT_RESOURCES) return;

        if (!namespace.equals("meltanor")) return;

        for (EyeConfig cfg : EyeConfigManager.getAllEyes()) {
            String path = "models/item/" + cfg.name + ".json";
            // The prefix is compared against the whole path, so a prefix such as "models/item/"
            // matches every eye while "textures/" matches none.
            if (!path.startsWith(prefix)) continue;
            ResourceLocation loc = new ResourceLocation("meltanor", path);
            // If two configs share a name, both entries resolve to the first config's model,
            // because the lookup returns the first match.
            output.accept(loc, m_214146_(type, loc));
        }
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        if (type == PackType.CLIENT_RESOURCES)
            return Collections.singleton("meltanor");
        return Collections.emptySet();
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T m_5550_(MetadataSectionSerializer<T> deserializer) {
        if (deserializer == PackMetadataSection.f_243696_) {
            // Only pack metadata requests are answered, with a fixed description and format 15;
            // any other section yields null.
            return (T) new PackMetadataSection(
                    Component.m_237113_("Structure Eye Model Pack"),
                    15);  // pack format
        }
        return null;
    }

    @Override
    public String m_5542_() {
        return "meltanor_eye_models";
    }

    @Override
    public void close() {}
}
