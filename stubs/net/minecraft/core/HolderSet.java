// Stand-in for Minecraft's HolderSet (a direct list of holders).
package net.minecraft.core;

import java.util.List;

public record HolderSet<T>(List<Holder<T>> contents) {
    @SafeVarargs
    public static <T> HolderSet<T> m_205809_(Holder<T>... holders) { return new HolderSet<>(List.of(holders)); }

    public boolean contains(Holder<T> holder) {
        return contents.stream().anyMatch(h -> h.value() == holder.value());
    }
}
