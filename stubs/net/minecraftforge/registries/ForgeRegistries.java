// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Only two registries here; Forge's class holds many more, BLOCKS among them.
 */
public class ForgeRegistries {
    public static final Registry<Item> ITEMS = Registry.of(ResourceKey.<Item>createRegistryKey("item"));
    public static final Registry<EntityType<?>> ENTITY_TYPES = Registry.of(ResourceKey.<EntityType<?>>createRegistryKey("entity_type"));
}
