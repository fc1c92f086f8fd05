// Stand-in for Forge's AddPackFindersEvent: where mods add pack sources for one pack type.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;

public record AddPackFindersEvent(PackType getPackType, List<RepositorySource> sources) {
    public AddPackFindersEvent(PackType packType) { this(packType, new ArrayList<>()); }

    public void addRepositorySource(RepositorySource source) { sources.add(source); }
}
