/*
 * Declares one creative tab through the mod's shared Registrate, so the tab is built once that
 * Registrate's listeners run on the mod event bus.
 */
package com.example.createmorecontrol;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class AllCreativeModeTabs {

    private static final CreateRegistrate REGISTRATE = CreateMoreControlMod.getRegistrate();

    /**
     * The icon and the contents both use only the smart linked controller, and they read AllItems
     * lazily inside the lambdas.
     */
    public static final RegistryEntry<CreativeModeTab> MAIN_TAB = REGISTRATE
            .defaultCreativeTab("create_more_control",
                    builder -> builder.m_257941_(Component.m_237115_("itemGroup.createmorecontrol.main"))
                            .m_257737_(() -> new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get()))
                            .m_257501_((parameters, output) -> {
                                output.m_246326_(AllItems.SMART_LINKED_CONTROLLER.get());
                            })
                            .m_257652_())
            .register();

    /**
     * Empty; calling it loads the class so that MAIN_TAB is queued.
     */
    public static void register() {
    }
}
