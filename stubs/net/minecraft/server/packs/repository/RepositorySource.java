// Stand-in for Minecraft's RepositorySource: hands the packs it finds to the game.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void loadPacks(Consumer<Pack> onLoad);
}
