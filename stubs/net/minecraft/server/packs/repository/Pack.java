// Stand-in for Minecraft's Pack: a pack the game can open, kept only when it has pack metadata.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public record Pack(String id, ResourcesSupplier resources, Position position) {
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources,
                                 PackType type, Position position, PackSource source) {
        // Failures while opening or reading propagate here, whereas Minecraft logs them and gives
        // null.
        try (PackResources pack = resources.open(id)) {
            if (pack.m_5550_(PackMetadataSection.f_243696_) == null) return null;
        }
        return new Pack(id, resources, position);
    }

    public PackResources open() { return resources.open(id); }

    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    public enum Position { TOP, BOTTOM }
}
