// Stand-in for Minecraft's RegistryAccess: hands out the registry for a key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key);
}
