/*
 * Checks that the mod's main creative tab shows its title key and lists the smart linked
 * controller as its only display item.
 */
package com.example.createmorecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class AllCreativeModeTabsTest {

    @Test
    void theTabListsTheControllerUnderItsTitleKey() {
        // StandInGame.get() is called before any registry object is resolved; its return value is
        // not needed here.
        StandInGame.get();
        CreativeModeTab tab = AllCreativeModeTabs.MAIN_TAB.get();
        assertEquals("itemGroup.createmorecontrol.main", tab.getDisplayName().getString());
        // The whole item list is compared, so a missing, extra or wrong display item fails the
        // same way.
        assertEquals(List.of(AllItems.SMART_LINKED_CONTROLLER.get()), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }
}
