/*
 * Holds the binding for one linked-controller button (a keyboard key, a controller button or a
 * controller axis) and turns the current input into a redstone strength from 0 to 15. The mode
 * decides which fields matter: getCurrentRedstoneStrength, save, load and getDisplayName all
 * branch on it in the same three ways. Because save writes only the active mode's fields, the
 * other fields return to their defaults after a load. Controller input is read from
 * ControllerInputHandler's primary controller on every call, so nothing about the live input is
 * stored here.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import net.minecraft.nbt.CompoundTag;

public class ButtonConfiguration {
    /**
     * Both values are passed to every analog conversion. They are fixed here rather than kept per
     * button, so neither is saved.
     */
    private static final float DEFAULT_DEADZONE = 0.1F;
    private static final float DEFAULT_SENSITIVITY = 1.0F;

    public enum InputMode {
        DIGITAL,            // Keyboard key
        ANALOG,             // Controller axis
        CONTROLLER_BUTTON   // Controller button
    }

    private InputMode mode = InputMode.DIGITAL;
    /**
     * A value of -1 means no key is bound, and isKeyPressed returns false for any negative code.
     */
    private int keyCode = -1;
    private String keyName = "";
    private ControllerInputHandler.AnalogInput analogInput = ControllerInputHandler.AnalogInput.LEFT_STICK_Y;
    private boolean inverted = false;
    /**
     * When set, the axis goes through the positive-value conversion and inverted is ignored.
     */
    private boolean positiveOnly = false;
    /**
     * This and digitalMode are passed unchanged to the controller's conversion in both analog
     * branches.
     */
    private boolean invertOutput = false;
    private boolean digitalMode = false;  // Digital mode for analog inputs
    private ControllerInputHandler.ControllerButton controllerButton = ControllerInputHandler.ControllerButton.A;
    /**
     * Toggle is saved and loaded for every mode, but getCurrentRedstoneStrength does not read it.
     */
    private boolean toggle = false;  // Toggle mode for this button

    public ButtonConfiguration() {}

    /**
     * Fields other than mode keep their defaults, so for example a CONTROLLER_BUTTON configuration
     * starts out bound to A.
     */
    public ButtonConfiguration(InputMode mode) {
        this.mode = mode;
    }

    // Constructor for digital button
    public ButtonConfiguration(int keyCode, String keyName) {
        this.mode = InputMode.DIGITAL;
        this.keyCode = keyCode;
        this.keyName = keyName;
    }

    // Constructor for analog input
    public ButtonConfiguration(ControllerInputHandler.AnalogInput analogInput, boolean inverted, boolean positiveOnly) {
        this.mode = InputMode.ANALOG;
        this.analogInput = analogInput;
        this.inverted = inverted;
        this.positiveOnly = positiveOnly;
    }

    // Getters and setters
    public InputMode getMode() { return mode; }
    public void setMode(InputMode mode) { this.mode = mode; }

    public int getKeyCode() { return keyCode; }
    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }

    public String getKeyName() { return keyName; }
    public void setKeyName(String keyName) { this.keyName = keyName; }

    public ControllerInputHandler.AnalogInput getAnalogInput() { return analogInput; }
    public void setAnalogInput(ControllerInputHandler.AnalogInput analogInput) { this.analogInput = analogInput; }

    public boolean isInverted() { return inverted; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }

    public boolean isPositiveOnly() { return positiveOnly; }
    public void setPositiveOnly(boolean positiveOnly) { this.positiveOnly = positiveOnly; }

    public boolean isInvertOutput() { return invertOutput; }
    public void setInvertOutput(boolean invertOutput) { this.invertOutput = invertOutput; }

    public boolean isDigitalMode() { return digitalMode; }
    public void setDigitalMode(boolean digitalMode) { this.digitalMode = digitalMode; }

    public ControllerInputHandler.ControllerButton getControllerButton() { return controllerButton; }
    public void setControllerButton(ControllerInputHandler.ControllerButton controllerButton) { this.controllerButton = controllerButton; }

    public boolean isToggle() { return toggle; }
    public void setToggle(boolean toggle) { this.toggle = toggle; }

    /**
     * Get current redstone strength for this button (0-15)
     */
    public int getCurrentRedstoneStrength() {
        // Digital and controller-button modes only ever give 0 or 15. The analog branch leaves the
        // scaling to the controller's conversion methods.
        if (mode == InputMode.DIGITAL) {
            // For digital, return 15 if key is bound and pressed, 0 otherwise
            return isKeyPressed() ? 15 : 0;
        } else if (mode == InputMode.CONTROLLER_BUTTON) {
            // Controller button mode
            ControllerInputHandler.ControllerState controller = ControllerInputHandler.getPrimaryController();
            // A null primary controller gives strength 0 instead of an exception; the analog
            // branch below does the same.
            if (controller == null) return 0;

            return controller.isButtonPressed(controllerButton) ? 15 : 0;
        } else {
            // Analog input mode
            ControllerInputHandler.ControllerState controller = ControllerInputHandler.getPrimaryController();
            if (controller == null) return 0;

            // The raw axis value is read without changes; deadzone, sensitivity and inversion are
            // all applied inside the conversion call.
            float rawValue = controller.getRawAxisValue(analogInput);

            if (positiveOnly) {
                // Positive-only inputs ignore the inverted flag
                return controller.getRedstoneStrengthPositiveValue(rawValue, DEFAULT_DEADZONE, DEFAULT_SENSITIVITY, invertOutput, digitalMode);
            } else {
                // Only this signed-axis branch passes the inverted flag.
                return controller.getRedstoneStrengthValue(rawValue, inverted, DEFAULT_DEADZONE, DEFAULT_SENSITIVITY, invertOutput, digitalMode);
            }
        }
    }

    private boolean isKeyPressed() {
        if (keyCode < 0) return false;
        // Key state is not tracked here; always reports not pressed
        return false;
    }

    /**
     * Save configuration to NBT
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // Mode is stored by its enum name, so a stored name that matches no constant makes load
        // fall back to DIGITAL.
        tag.m_128359_("Mode", mode.name());
        tag.m_128379_("Toggle", toggle);

        // Only the active mode's fields are written. Saving after a mode switch drops the settings
        // of the previous mode.
        if (mode == InputMode.DIGITAL) {
            tag.m_128405_("KeyCode", keyCode);
            tag.m_128359_("KeyName", keyName);
        } else if (mode == InputMode.CONTROLLER_BUTTON) {
            tag.m_128359_("ControllerButton", controllerButton.name());
        } else {
            tag.m_128359_("AnalogInput", analogInput.name());
            tag.m_128379_("Inverted", inverted);
            tag.m_128379_("PositiveOnly", positiveOnly);
            tag.m_128379_("InvertOutput", invertOutput);
            tag.m_128379_("DigitalMode", digitalMode);
        }

        return tag;
    }

    /**
     * Load configuration from NBT
     */
    public static ButtonConfiguration load(CompoundTag tag) {
        ButtonConfiguration config = new ButtonConfiguration();

        // Load mode first to determine how to load other fields
        String modeStr = tag.m_128461_("Mode");
        // valueOf throws IllegalArgumentException for a name that matches no constant. That
        // exception is caught here so the configuration falls back to DIGITAL.
        try {
            config.mode = InputMode.valueOf(modeStr);
        } catch (IllegalArgumentException e) {
            config.mode = InputMode.DIGITAL;
        }

        // Load toggle state
        config.toggle = tag.m_128441_("Toggle") && tag.m_128471_("Toggle");

        if (config.mode == InputMode.DIGITAL) {
            // Key code and name are taken directly, with no fallback. Validity is checked later,
            // when isKeyPressed tests for a negative code.
            config.keyCode = tag.m_128451_("KeyCode");
            config.keyName = tag.m_128461_("KeyName");
        } else if (config.mode == InputMode.CONTROLLER_BUTTON) {
            // If this check on the ControllerButton key fails, the default A stays. A stored name
            // that matches no constant also falls back to A.
            if (tag.m_128441_("ControllerButton")) {
                try {
                    config.controllerButton = ControllerInputHandler.ControllerButton.valueOf(tag.m_128461_("ControllerButton"));
                } catch (IllegalArgumentException e) {
                    config.controllerButton = ControllerInputHandler.ControllerButton.A;
                }
            }
        } else {
            // An unrecognised axis name falls back to LEFT_STICK_Y, the same default a new
            // configuration has.
            try {
                config.analogInput = ControllerInputHandler.AnalogInput.valueOf(tag.m_128461_("AnalogInput"));
            } catch (IllegalArgumentException e) {
                config.analogInput = ControllerInputHandler.AnalogInput.LEFT_STICK_Y;
            }
            config.inverted = tag.m_128471_("Inverted");
            config.positiveOnly = tag.m_128471_("PositiveOnly");
            // InvertOutput and DigitalMode are read behind the same two-part check used for
            // Toggle, whereas Inverted and PositiveOnly are read with a single call.
            config.invertOutput = tag.m_128441_("InvertOutput") && tag.m_128471_("InvertOutput");
            config.digitalMode = tag.m_128441_("DigitalMode") && tag.m_128471_("DigitalMode");
        }

        return config;
    }

    /**
     * Get display name for UI
     */
    public String getDisplayName() {
        // For example, an empty keyName shows "Unbound", and an axis that is both inverted and
        // positive-only shows its axis name followed by " (Inv) (+)".
        if (mode == InputMode.DIGITAL) {
            return keyName.isEmpty() ? "Unbound" : keyName;
        } else if (mode == InputMode.CONTROLLER_BUTTON) {
            return controllerButton.getDisplayName();
        } else {
            // invertOutput and digitalMode are left out of the label, so two configurations that
            // differ only in those flags show the same text.
            String name = analogInput.getDisplayName();
            if (inverted) name += " (Inv)";
            if (positiveOnly) name += " (+)";
            return name;
        }
    }
}
