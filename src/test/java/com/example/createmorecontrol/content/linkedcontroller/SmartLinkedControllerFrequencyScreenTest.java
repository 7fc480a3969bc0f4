/*
 * Opens the frequency screen of a fresh controller by sneak right-click, with 5 diamonds in hotbar
 * slot 1 and an emerald in slot 3. Each test then presses the screen's labelled buttons and reads
 * button 1's binding from the client stack and from the server player's held stack. It covers
 * paging, the DIGITAL, ANALOG, BUTTON mode cycle, key, axis and button capture, picking frequency
 * items from the hotbar, the order Escape cancels waits in, and how often changes reach the
 * server.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.AllItems;
import com.example.createmorecontrol.content.linkedcontroller.ButtonConfiguration.InputMode;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

class SmartLinkedControllerFrequencyScreenTest {
    private final StandInGame game = StandInGame.get();
    private final Screen parent = new Screen(Component.m_237113_("Parent")) {};
    private ItemStack stack;

    /** Sneak + right-click with a fresh controller in hotbar slot 0, over a parent screen. */
    @BeforeEach
    void openBySneakRightClick() {
        game.minecraft.m_91152_(parent);
        // Both sides select slot 0, and all nine hotbar slots are emptied so items from earlier
        // tests cannot show up in the picker.
        game.player.m_150109_().selected = 0;
        game.serverPlayer.m_150109_().selected = 0;
        for (int i = 0; i < 9; i++) game.give(i, ItemStack.f_41583_);
        game.give(0, new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get()));
        game.give(1, new ItemStack(StandInGame.vanillaItem("diamond"), 5));
        game.give(3, new ItemStack(StandInGame.vanillaItem("emerald")));
        // client() reads this client-side stack, which shows the screen's changes at once;
        // server() reads the server player's held stack.
        stack = game.player.m_21205_();
        game.setSneaking(true);
        // Sneaking is held only during useItem; the check below confirms the screen it opened.
        game.useItem(InteractionHand.MAIN_HAND);
        game.setSneaking(false);
        assertInstanceOf(SmartLinkedControllerFrequencyScreen.class, game.minecraft.f_91080_);
    }

    private ButtonConfiguration client() {
        return SmartControllerSettings.fromItemStack(stack).getButtonConfig(0);
    }

    private ButtonConfiguration server() {
        return SmartControllerSettings.fromItemStack(game.serverPlayer.m_21205_()).getButtonConfig(0);
    }

    private List<String> drawn() {
        game.tick();
        return game.frame.texts();
    }

    private void press(String... labels) {
        for (String label : labels) assertTrue(game.press(label), label);
    }

    /** The inventory picker's buttons are the only ones without a label. */
    private void pickHotbar(int slot) {
        // The slot index counts unlabelled widgets in list order, so 1 picks the diamonds and 3
        // the emerald given above.
        game.minecraft.f_91080_.getWidgets().stream().filter(b -> b.getMessage().getString().isEmpty()).toList().get(slot).onPress();
    }

    private void reachedServer() {
        // Five ticks cover the four-tick hold tested below, and whole tags are compared, so every
        // field must match, not just the mode.
        game.ticks(5);
        assertTrue(stack.m_41783_().equals(game.serverPlayer.m_21205_().m_41783_()), "the server's stack differs");
    }

    @Test
    void pagesAndASelectedButtonsControlsThenDoneGoesBack() {
        List<String> shown = drawn();
        // Select a button shows until a row is picked.
        assertTrue(shown.containsAll(List.of("Page 1/129", "#1 Unbound", "#8 Unbound", "Select a button")));
        assertFalse(shown.contains("#9 Unbound"));
        press(">");
        assertTrue(drawn().containsAll(List.of("Page 2/129", "#9 Unbound", "#16 Unbound")));
        // < returns to page 1 first; once #1 is picked, its controls replace the Select a button
        // hint.
        press("<", "#1 Unbound");
        shown = drawn();
        assertTrue(shown.containsAll(List.of("Page 1/129", "Mode: DIGITAL", "Toggle: OFF", "Set Keybind", "Freq 1: [Empty]", "Freq 2: [Empty]", "Clear Both")));
        assertFalse(shown.contains("Select a button"));
        press("Done");
        assertSame(parent, game.minecraft.f_91080_);
    }

    @Test
    void modeToggleAndKeybindAreSavedAndReachTheServer() {
        // Mode cycles DIGITAL, ANALOG, CONTROLLER_BUTTON and back to DIGITAL, and its label reads
        // Mode: BUTTON for CONTROLLER_BUTTON.
        press("#1 Unbound", "Mode: DIGITAL");
        assertEquals(InputMode.ANALOG, client().getMode());
        press("Mode: ANALOG");
        assertEquals(InputMode.CONTROLLER_BUTTON, client().getMode());
        press("Mode: BUTTON", "Toggle: OFF", "Set Keybind");
        assertTrue(game.keyPress(GLFW.GLFW_KEY_F5));
        // F5 is saved as KEY 294, built from its GLFW key code, and the row label shows the same
        // name.
        assertTrue(drawn().containsAll(List.of("Mode: DIGITAL", "Toggle: ON", "#1 KEY 294")));
        assertEquals(GLFW.GLFW_KEY_F5, client().getKeyCode());
        assertEquals("KEY 294", client().getKeyName());
        assertTrue(client().isToggle());
        reachedServer();
        press("Set Keybind");
        game.keyPress(GLFW.GLFW_KEY_A);
        String name = GLFW.glfwGetKeyName(GLFW.GLFW_KEY_A, GLFW.glfwGetKeyScancode(GLFW.GLFW_KEY_A));
        // A is named from the layout in upper case, or KEY 65 when GLFW gives no name.
        assertEquals(name == null ? "KEY 65" : name.toUpperCase(), client().getKeyName());
    }

    @Test
    void analogControlsCycleAndToggleWhileAutoDetectWaits() {
        // Left Stick Y advances the input one step to LEFT_STICK_Y_POSITIVE, and each OFF toggle
        // turns on. Auto-Detect Axis is pressed last, and its wait leaves these values in place.
        press("#1 Unbound", "Mode: DIGITAL", "Left Stick Y", "Invert: OFF", "Pos Only: OFF", "Inv Output: OFF", "Digital Out: OFF", "Auto-Detect Axis");
        ButtonConfiguration config = client();
        assertEquals(ControllerInputHandler.AnalogInput.LEFT_STICK_Y_POSITIVE, config.getAnalogInput());
        assertTrue(config.isInverted() && config.isPositiveOnly() && config.isInvertOutput() && config.isDigitalMode());
        reachedServer();
        // The long input name is drawn cut short with a trailing ~.
        assertTrue(drawn().containsAll(List.of("Left Stick Y (For~", "Invert: ON", "Pos Only: ON", "Inv Output: ON", "Digital Out: ON", "Move an axis now...")));
    }

    @Test
    void controllerButtonCyclesWhileDetectWaits() {
        // From ANALOG the mode moves to BUTTON, and Btn: A cycles to B before Detect Button starts
        // waiting.
        press("#1 Unbound", "Mode: DIGITAL", "Mode: ANALOG", "Btn: A", "Detect Button");
        assertEquals(ControllerInputHandler.ControllerButton.B, client().getControllerButton());
        reachedServer();
        assertTrue(drawn().containsAll(List.of("Btn: B", "Press a button now...")));
    }

    @Test
    void freqButtonsBindOneOfAHotbarItemAndClearBothEmptiesThem() {
        press("#1 Unbound", "Freq 1: [Empty]");
        // Slot 2 is empty, so picking it keeps the screen waiting for an item; slot 1 then binds
        // the diamonds.
        pickHotbar(2);
        assertTrue(drawn().contains("Click inventory item below"));
        pickHotbar(1);
        press("Freq 2: [Empty]");
        pickHotbar(3);
        ItemStackHandler items = SmartLinkedControllerItem.getFrequencyItems(stack);
        // Each frequency slot holds a one-item copy, and hotbar slot 1 still has all 5 diamonds,
        // so binding takes nothing from the player.
        assertEquals("1 diamond", items.getStackInSlot(0).toString());
        assertEquals("1 emerald", items.getStackInSlot(1).toString());
        assertEquals(5, game.player.m_150109_().m_8020_(1).getCount());
        reachedServer();
        // The second reachedServer checks that the cleared slots reached the server too.
        press("Clear Both");
        items = SmartLinkedControllerItem.getFrequencyItems(stack);
        assertTrue(items.getStackInSlot(0).m_41619_() && items.getStackInSlot(1).m_41619_());
        reachedServer();
    }

    @Test
    void pagesClampAtBothEndsAndPagingDropsTheSelection() {
        // < stays pressable on page 1: the page stays at 1 while the selection is dropped.
        press("#1 Unbound", "<");
        assertTrue(drawn().containsAll(List.of("Page 1/129", "#1 Unbound", "Select a button")));
        // All 130 presses succeed, two more than the 128 needed, so > clamps at page 129 instead
        // of failing.
        for (int i = 0; i < 130; i++) press(">");
        List<String> shown = drawn();
        assertTrue(shown.containsAll(List.of("Page 129/129", "#1025 Unbound", "#1028 Unbound")));
        assertFalse(shown.contains("#1029 Unbound"));
    }

    @Test
    void escapeCancelsPendingWaitsInOrderBeforeLeavingAndKeysBindOnlyInDigital() {
        // Starts a key capture, an axis detect, a button detect and an item pick in turn, and
        // leaves the mode on CONTROLLER_BUTTON.
        press("#1 Unbound", "Set Keybind", "Mode: DIGITAL", "Auto-Detect Axis", "Mode: ANALOG", "Detect Button", "Freq 1: [Empty]");
        // F5 is refused because the mode is no longer DIGITAL, even with the key capture pending.
        assertFalse(game.keyPress(GLFW.GLFW_KEY_F5));
        // Each Escape cancels one wait, in this fixed order and not the order they were started:
        // item pick, key, axis, then button.
        for (String prompt : List.of("Click inventory item below", "Press any key...", "Move an axis now...", "Press a button now...")) {
            assertTrue(drawn().contains(prompt), prompt);
            game.keyPress(GLFW.GLFW_KEY_ESCAPE);
        }
        assertTrue(drawn().contains("Btn: A"));
        // With every wait cancelled, Mode: BUTTON returns to DIGITAL and button 1 is still
        // unbound.
        press("Mode: BUTTON");
        assertTrue(drawn().contains("#1 Unbound"));
        // With nothing pending, Escape leaves for the parent.
        game.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, game.minecraft.f_91080_);
    }

    @Test
    void changesReachTheServerAtMostOncePerFourTicks() {
        // The first change reaches the server with no tick in between.
        press("#1 Unbound", "Toggle: OFF");
        assertTrue(server().isToggle());
        // Changes made within the next four ticks are held back: the server still has DIGITAL
        // after four ticks and gets ANALOG with toggle off on the fifth.
        press("Mode: DIGITAL", "Toggle: ON");
        game.ticks(4);
        assertEquals(InputMode.DIGITAL, server().getMode());
        game.tick();
        assertEquals(InputMode.ANALOG, server().getMode());
        assertFalse(server().isToggle());
        // Invert follows the same four-tick hold.
        press("Invert: OFF");
        game.ticks(4);
        assertFalse(server().isInverted());
        game.tick();
        assertTrue(server().isInverted());
        // A change still held back when the screen closes goes out on Done.
        press("Invert: ON", "Done");
        assertFalse(server().isInverted());
    }
}
