/*
 * Opens the keybind settings screen over a parent for a fresh controller stack, clicks rows and
 * presses keys, and reads bindings back from the stack. Rows show eight buttons per page over 129
 * pages; the last page holds buttons 1025 to 1028, so 128 * 8 + 4 = 1028 buttons in all.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.AllItems;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

class SmartControllerSettingsScreenTest {
    private final StandInGame game = StandInGame.get();
    private final Screen parent = new Screen(Component.m_237113_("Parent")) {};
    /**
     * A new stack per test instance keeps bindings from carrying over between tests.
     */
    private final ItemStack stack = new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get());

    @BeforeEach
    void open() {
        game.minecraft.m_91152_(parent);
        // The parent given to the screen is the one expected back on Close and Escape.
        game.minecraft.m_91152_(new SmartControllerSettingsScreen(parent, stack));
    }

    /**
     * Ticks once so the current screen draws, then returns that frame's texts.
     */
    private List<String> drawn() {
        game.tick();
        return game.frame.texts();
    }

    /**
     * Reads from the stack's saved data, so it checks what the screen wrote, not what it holds.
     */
    private ButtonConfiguration saved(int index) {
        return SmartControllerSettings.fromItemStack(stack).getButtonConfig(index);
    }

    @Test
    void aClickedRowThenAKeyBindsItAndClosingReturnsToTheParent() {
        List<String> shown = drawn();
        assertTrue(shown.containsAll(List.of("Keybind Settings", "Page 1/129", "Button 1: Unbound", "Button 8: Unbound")));
        assertFalse(shown.contains("Button 9: Unbound"));
        assertTrue(game.press("Button 3: Unbound"));
        assertTrue(drawn().contains("Press any key to bind Button 3..."));
        // F5 binds button 3, which is saved at index 2 under the name key.keyboard.f5.
        assertTrue(game.keyPress(GLFW.GLFW_KEY_F5));
        assertEquals(GLFW.GLFW_KEY_F5, saved(2).getKeyCode());
        assertEquals("key.keyboard.f5", saved(2).getKeyName());
        assertTrue(game.press("Button 4: Unbound"));
        game.keyPress(GLFW.GLFW_KEY_A);
        // A's saved name follows the keyboard layout: GLFW's name when there is one, else
        // key.keyboard.a.
        String name = GLFW.glfwGetKeyName(GLFW.GLFW_KEY_A, GLFW.glfwGetKeyScancode(GLFW.GLFW_KEY_A));
        assertEquals(name == null ? "key.keyboard.a" : name, saved(3).getKeyName());
        assertTrue(drawn().contains("Button 3: key.keyboard.f5"));
        // After m_41751_(null) on the stack, Close still leaves F5 readable from it, so closing
        // writes the bindings back.
        stack.m_41751_(null);
        assertTrue(game.press("Close"));
        assertSame(parent, game.minecraft.f_91080_);
        assertEquals("key.keyboard.f5", saved(2).getKeyName());
    }

    @Test
    void pagesClampAtBothEndsAndPagingCancelsTheCapture() {
        // press reports false for a button that cannot be pressed, so < on page 1 and > on page
        // 129 both fail.
        assertFalse(game.press("<"));
        assertTrue(game.press("Button 1: Unbound"));
        // 128 presses move from page 1 to page 129.
        for (int i = 0; i < 128; i++) assertTrue(game.press(">"));
        assertFalse(game.press(">"));
        List<String> shown = drawn();
        // The hint is back after paging, so the capture started for button 1 was dropped.
        assertTrue(shown.containsAll(List.of("Page 129/129", "Button 1025: Unbound", "Button 1028: Unbound", "Click a button, then press a key to bind")));
        assertFalse(shown.contains("Button 1029: Unbound"));
        // Escape leaves for the parent without binding anything, and button 1 stays Unbound.
        game.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, game.minecraft.f_91080_);
        assertEquals("Unbound", saved(0).getDisplayName());
    }
}
