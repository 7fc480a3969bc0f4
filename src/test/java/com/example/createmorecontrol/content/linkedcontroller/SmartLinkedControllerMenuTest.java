/*
 * Opens SmartLinkedControllerMenu on the server and its registered screen on the client, checking
 * how the menu pages through the held controller's frequency slots and writes them back. The menu
 * lists the 36 player inventory slots first, then one ghost slot per frequency slot, of which only
 * the current page's 32 are active. The screen test builds its menu from a buffer holding the held
 * stack's data and turns pages with game.press and game.tick, reading what the frame drew.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.AllItems;
import com.example.createmorecontrol.AllMenuTypes;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class SmartLinkedControllerMenuTest {
    private final StandInGame game = StandInGame.get();
    private final ItemStack diamond = new ItemStack(StandInGame.vanillaItem("diamond"));

    @BeforeEach
    void holdAController() {
        game.minecraft.m_91152_(null);
        game.player.m_150109_().selected = 0;
        game.serverPlayer.m_150109_().selected = 0;
        game.give(0, new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get()));
        game.give(40, ItemStack.f_41583_);
    }

    @Test
    void theItemsMenuPagesTheHeldStacksSlotsAndSavesThemOnClose() {
        ServerPlayer player = game.serverPlayer;
        SmartLinkedControllerMenu menu = assertInstanceOf(SmartLinkedControllerMenu.class,
                AllItems.SMART_LINKED_CONTROLLER.get().m_7208_(3, player.m_150109_(), player));
        assertEquals(36 + 2056, menu.slots.size());
        // Page 1 shows slots 36 to 67; slot 68 starts page 2 and stays inactive.
        assertTrue(menu.slots.get(35).m_6659_() && menu.slots.get(36 + 31).m_6659_());
        assertFalse(menu.slots.get(36 + 32).m_6659_());
        // A page's 32 ghost slots lie inside the 256 px panel, above the player's inventory at y 100, none on another.
        List<Slot> page = menu.slots.subList(36, 36 + 32);
        assertTrue(page.stream().allMatch(s -> s.y + 16 <= 100 && s.x + 16 <= 256));
        assertEquals(32, page.stream().map(s -> s.x + "," + s.y).distinct().count());
        // A diamond goes in ghost slot 1, menu slot 37, yet m_7648_ on that slot still returns an
        // empty stack.
        menu.ghostInventory.setStackInSlot(1, diamond);
        assertTrue(menu.m_7648_(player, 37).m_41619_());
        assertTrue(menu.m_6875_(player));
        player.f_36096_ = menu;
        // With the menu as the player's f_36096_, m_6915_ writes ghost slot 1 back into the held
        // controller's frequency items.
        player.m_6915_();
        assertEquals("1 diamond", SmartLinkedControllerItem.getFrequencyItems(player.m_21205_()).getStackInSlot(1).toString());
        // The menu stays valid while the controller only moves to the offhand, and turns invalid
        // once the offhand holds a diamond instead.
        game.give(40, player.m_21205_());
        game.give(0, ItemStack.f_41583_);
        assertTrue(menu.m_6875_(player));
        game.give(40, diamond);
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void theRegisteredScreenWrapsOver65PagesAndMovesTheMenusPage() {
        ItemStack stack = game.player.m_21205_();
        ItemStackHandler items = new ItemStackHandler(2056);
        // Slot 2048 = 64 × 32 is the first slot of page 65 and button 1024's first channel,
        // labelled 1025.
        items.setStackInSlot(2048, diamond);
        SmartLinkedControllerItem.setFrequencyItems(stack, items);
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.m_130079_(stack.m_41739_(new CompoundTag()));
        SmartLinkedControllerScreen screen = assertInstanceOf(SmartLinkedControllerScreen.class, MenuScreens.create(
                AllMenuTypes.SMART_LINKED_CONTROLLER.get(), game.minecraft, 4, Component.m_237113_("Controller"), extraData));
        SmartLinkedControllerMenu menu = screen.getMenu();
        game.tick();
        // Page 1 labels buttons 1 to 16, two slots each for 32 a page, and 2056 / 32 = 64.25
        // rounds up to 65 pages.
        assertTrue(game.frame.texts().containsAll(List.of("Controller", "Page 1/65", "1", "16")));
        assertFalse(game.frame.texts().contains("17"));
        // The page's last label lies in the panel above the inventory: the title is drawn 8 px right of its left and 7 px below its top.
        GuiGraphics.Drawn title = drawnText("Controller"), last = drawnText("16");
        assertTrue(last.y() - title.y() + 7 + 9 <= 100 && last.x() - title.x() + 8 < 256);
        // '<' on page 1 wraps to page 65, which holds only the four buttons 1025 to 1028.
        assertTrue(game.press("<"));
        game.tick();
        assertTrue(game.frame.texts().containsAll(List.of("Page 65/65", "1025", "1028")));
        assertFalse(game.frame.texts().contains("1029"));
        // The screen's page change reaches the menu: slot 36 + 2048 turns active, page 1's first
        // slot does not, and the diamond there is drawn as an item.
        assertTrue(menu.slots.get(36 + 2048).m_6659_() && !menu.slots.get(36).m_6659_());
        assertTrue(game.frame.drawn.stream().anyMatch(d -> d.kind().equals("item") && d.text().equals("diamond")));
        assertTrue(game.press(">"));
        game.tick();
        assertTrue(game.frame.texts().contains("Page 1/65"));
        assertTrue(menu.slots.get(36).m_6659_());
        assertTrue(game.press("Close"));
        assertNull(game.minecraft.f_91080_);
    }

    /**
     * First text the frame drew with exactly this string; the test fails if there is none.
     */
    private GuiGraphics.Drawn drawnText(String text) {
        return game.frame.drawn.stream().filter(d -> d.kind().equals("text") && d.text().equals(text)).findFirst().orElseThrow();
    }
}
