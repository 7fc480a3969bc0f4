/*
 * Round-trips ButtonConfiguration and SmartControllerSettings through NBT and through a controller
 * stack. It checks that each input mode keeps its own fields and that unknown enum names in a tag
 * fall back to defaults. It also checks that a settings list fills indices 0 to 1027 at most.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.AllItems;
import com.example.createmorecontrol.content.linkedcontroller.ButtonConfiguration.InputMode;
import com.example.createmorecontrol.content.linkedcontroller.ControllerInputHandler.AnalogInput;
import com.example.createmorecontrol.content.linkedcontroller.ControllerInputHandler.ControllerButton;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class SmartControllerSettingsTest {

    /**
     * save followed by load, so any field that save drops comes back as its default.
     */
    static ButtonConfiguration reload(ButtonConfiguration config) {
        return ButtonConfiguration.load(config.save());
    }

    /**
     * Builds a tag from alternating key and value strings, one m_128359_ call per pair; an odd
     * count runs past the array and throws.
     */
    static CompoundTag tag(String... keysAndValues) {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < keysAndValues.length; i += 2) tag.m_128359_(keysAndValues[i], keysAndValues[i + 1]);
        return tag;
    }

    @Test
    void buttonConfigurationSavesAndLoadsTheFieldsOfItsMode() {
        // The two-argument constructor gives a DIGITAL binding for key code 75 named K.
        ButtonConfiguration key = new ButtonConfiguration(75, "K");
        key.setToggle(true);
        ButtonConfiguration loaded = reload(key);
        assertEquals(List.of(InputMode.DIGITAL, 75, "K", true), List.of(loaded.getMode(), loaded.getKeyCode(), loaded.getKeyName(), loaded.isToggle()));

        ButtonConfiguration pad = new ButtonConfiguration(InputMode.CONTROLLER_BUTTON);
        pad.setControllerButton(ControllerButton.DPAD_LEFT);
        loaded = reload(pad);
        // Toggle comes back false because it was never set on the controller-button binding.
        assertEquals(List.of(InputMode.CONTROLLER_BUTTON, ControllerButton.DPAD_LEFT, false), List.of(loaded.getMode(), loaded.getControllerButton(), loaded.isToggle()));

        // The analog constructor takes the input, then inverted, then positive-only. The key code
        // set on this binding is not kept, so it reloads as -1.
        ButtonConfiguration axis = new ButtonConfiguration(AnalogInput.RIGHT_TRIGGER, true, true);
        axis.setInvertOutput(true);
        axis.setDigitalMode(true);
        axis.setKeyCode(75);
        loaded = reload(axis);
        assertEquals(List.of(InputMode.ANALOG, AnalogInput.RIGHT_TRIGGER, true, true, true, true, -1), List.of(loaded.getMode(),
                loaded.getAnalogInput(), loaded.isInverted(), loaded.isPositiveOnly(), loaded.isInvertOutput(), loaded.isDigitalMode(), loaded.getKeyCode()));
    }

    @Test
    void buttonConfigurationLoadFallsBackOnUnknownNames() {
        // Unknown names fall back as follows: Mode to DIGITAL, ControllerButton to A, and
        // AnalogInput to LEFT_STICK_Y.
        assertEquals(InputMode.DIGITAL, ButtonConfiguration.load(tag("Mode", "JOYSTICK")).getMode());
        assertEquals(ControllerButton.A, ButtonConfiguration.load(tag("Mode", "CONTROLLER_BUTTON", "ControllerButton", "Z")).getControllerButton());
        assertEquals(AnalogInput.LEFT_STICK_Y, ButtonConfiguration.load(tag("Mode", "ANALOG", "AnalogInput", "WHEEL")).getAnalogInput());
    }

    @Test
    void settingsLoadFillsAsManyButtonsAsTheListHolds() {
        ListTag buttons = new ListTag();
        // 1030 entries, each a DIGITAL binding whose key code equals its index, are more than the
        // settings hold.
        for (int i = 0; i < 1030; i++) buttons.add(new ButtonConfiguration(i, "").save());
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Buttons", buttons);
        SmartControllerSettings settings = SmartControllerSettings.load(tag);
        // Index 1027 loads with key code 1027, while 1028 and -1 give null, so entries past index
        // 1027 are dropped.
        assertEquals(1027, settings.getButtonConfig(1027).getKeyCode());
        assertNull(settings.getButtonConfig(1028));
        assertNull(settings.getButtonConfig(-1));

        // With only the first entry left, index 1 still gives an unbound binding with key code -1
        // rather than null.
        buttons.subList(1, 1030).clear();
        settings = SmartControllerSettings.load(tag);
        assertEquals(List.of(0, -1), List.of(settings.getButtonConfig(0).getKeyCode(), settings.getButtonConfig(1).getKeyCode()));
    }

    @Test
    void settingsRoundTripThroughTheControllerStackBesideItsActiveFlag() {
        StandInGame.get();
        ItemStack stack = new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get());
        // A stack with no saved settings still yields an unbound binding at index 0.
        assertEquals(-1, SmartControllerSettings.fromItemStack(stack).getButtonConfig(0).getKeyCode());
        // The active flag set before saving is still set afterwards, so saving the settings leaves
        // the stack's other data in place.
        SmartLinkedControllerItem.setActive(stack, true);
        SmartControllerSettings settings = new SmartControllerSettings();
        settings.setButtonConfig(1027, new ButtonConfiguration(AnalogInput.RIGHT_TRIGGER, false, true));
        SmartControllerSettings.saveToItemStack(stack, settings);
        ButtonConfiguration loaded = SmartControllerSettings.fromItemStack(stack).getButtonConfig(1027);
        assertEquals(List.of(AnalogInput.RIGHT_TRIGGER, true), List.of(loaded.getAnalogInput(), loaded.isPositiveOnly()));
        assertTrue(SmartLinkedControllerItem.isActive(stack));
    }
}
