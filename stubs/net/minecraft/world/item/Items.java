// Stand-in for Minecraft's Items: the vanilla item the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Only the ender eye here; Minecraft's Items declares every vanilla item.
     */
    public static final Item f_42545_ = ForgeRegistries.ITEMS.register(new ResourceLocation("ender_eye"), new Item(new Item.Properties()));
}
