/*
 * Registers one creative tab through a deferred register. The tab's contents are every item in the
 * map that ModItems.getEyeItems() returns, so the tab shows whatever eye items that map holds when
 * its contents are built. register must be given the mod event bus for the tab to be added.
 */
package com.meltanor.item;

import com.meltanor.MeltaNorMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MeltaNorMod.MOD_ID);

    /**
     * The contents lambda is passed, not called, so the eye map is read when the tab collects its
     * items rather than when this field is initialized.
     */
    public static final RegistryObject<CreativeModeTab> STRUCTURE_EYE_TAB =
            CREATIVE_MODE_TABS.register("structure_eye_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("tab.meltanor.structure_eyes"))
                            .m_257737_(() -> new ItemStack(Items.f_42545_)) // Ender Eye as tab icon
                            .m_257501_((params, output) -> {
                                // Add every registered eye item
                                for (RegistryObject<MeltaNorItem> ro : ModItems.getEyeItems().values()) {
                                    // get() resolves the registered item, which requires item
                                    // registration to have completed.
                                    output.m_246326_(ro.get());
                                }
                            })
                            .m_257652_()
            );

    /**
     * Attaches the deferred register to the given bus. Without this call the tab above is never
     * registered.
     */
    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
    }
}
