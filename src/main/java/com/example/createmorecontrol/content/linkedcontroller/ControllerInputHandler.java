package com.example.createmorecontrol.content.linkedcontroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

/**
 * Client-side poller that copies GLFW gamepad state into per-ID ControllerState objects and turns
 * axis readings into redstone strengths from 0 to 15. All state is static and shared by every
 * caller.
 */
public class ControllerInputHandler {
    
    // Debug flag
    public static final boolean DEBUG = true;
    
    // Map to store controller state for each connected controller
    private static final Map<Integer, ControllerState> controllers = new HashMap<>();
    
    private static boolean initialized = false;
    
    private static String detectedControllerName = "";
    
    /**
     * Starts false, changes only through the setter and holds until the class is unloaded.
     */
    private static boolean controllerNotificationShown = false;
    
    // Controller state class to store analog values
    public static class ControllerState {
        // Left thumbstick (axis 0 = X, axis 1 = Y)
        public float leftStickX;
        public float leftStickY;
        
        // Right thumbstick (axis 2 = X, axis 3 = Y)
        public float rightStickX;
        public float rightStickY;
        
        // Triggers (axis 4 = left, axis 5 = right) - normalized to 0.0 to 1.0
        public float leftTrigger;
        public float rightTrigger;
        
        // Button states from the last poll
        public byte[] previousButtonState = new byte[GLFW.GLFW_GAMEPAD_BUTTON_LAST + 1];
        
        /**
         * Get the redstone strength for an analog input.
         * Maps the input value to a Minecraft redstone signal (0-15).
         * 
         * @param input The analog input
         * @param inverted Whether to negate the input value
         * @param deadzone The deadzone threshold
         * @param sensitivity Multiplier for the input value
         * @param invertOutput Whether to flip the output mapping
         * @param digitalMode If true, return either 0 or 15 (digital on/off)
         * @return Redstone strength from 0 to 15
         */
        public int getRedstoneStrength(AnalogInput input, boolean inverted, float deadzone, float sensitivity, boolean invertOutput, boolean digitalMode) {
            // Worked example with deadzone 0.1 and sensitivity 1: a reading of 0.65 maps to (0.65
            // - 0.1) / (1.1 - 0.1) = 0.55, times 15 floors to 8, or 7 with invertOutput. deadzone
            // must stay below 1.1, or the divisor below is zero or negative.
            float value = getAxisValue(input);
            
            // Apply inversion if requested
            if (inverted) {
                value = -value;
            }
            
            // Apply deadzone
            if (Math.abs(value) < deadzone) {
                // Inside the deadzone, digital mode always gives 0. Analog mode gives 15 with
                // invertOutput and 0 without.
                return digitalMode ? 0 : (invertOutput ? 15 : 0);
            }
            
            // Apply sensitivity multiplier
            value *= sensitivity;
            // Clamp to allow overdrive up to 1.1 for both positive and negative
            value = Math.max(-1.1f, Math.min(1.1f, value));
            
            // Map the magnitude linearly past the deadzone to 0-15
            float absValue = Math.abs(value);
            // The deadzone is compared before sensitivity is applied but subtracted after it. With
            // sensitivity 2 and deadzone 0.2, a raw 0.25 passes the check and is mapped from 0.5,
            // not 0.25.
            absValue = (absValue - deadzone) / (1.1f - deadzone);
            absValue = Math.max(0.0f, Math.min(1.0f, absValue));
            // Full strength 15 is only reached at a magnitude of 1.1 after sensitivity. A plain
            // full tilt of 1.0 with deadzone 0 gives floor(1.0 / 1.1 * 15) = floor(13.6) = 13.
            int strength = (int) Math.floor(absValue * 15.0f);
            
            // Apply digital mode if requested (0 or 15 only)
            if (digitalMode) {
                // Digital mode ignores invertOutput, and it switches on only once the mapped value
                // reaches one fifteenth. With deadzone 0.1, a reading of 0.15 maps to 0.05 * 15 =
                // 0.75, floors to 0 and still gives 0.
                strength = strength > 0 ? 15 : 0;
            } else if (invertOutput) {
                // With invertOutput the strength counts down from 15 as the input grows
                strength = 15 - strength;
            }
            
            return strength;
        }
        
        /**
         * Get the redstone strength for a sub-range of an analog axis (positive direction only).
         * This is used when you want to map only the positive range of an axis to redstone strength.
         * 
         * @param input The analog input (must be a positive variant)
         * @param deadzone The deadzone threshold
         * @param sensitivity Multiplier for the input value
         * @param invertOutput Whether to flip the output mapping
         * @param digitalMode If true, return either 0 or 15 (digital on/off)
         * @return Redstone strength from 0 to 15
         */
        public int getRedstoneStrengthPositive(AnalogInput input, float deadzone, float sensitivity, boolean invertOutput, boolean digitalMode) {
            // Only the lower bound is checked, so negative values, including the negative half of
            // a full-axis input, count as rest. As in getRedstoneStrength, sensitivity is applied
            // after the deadzone check.
            float value = getAxisValue(input);
            
            // For positive-only sub-ranges, we expect the input to already be positive
            // Anything below the deadzone is treated as rest
            if (value < deadzone) {
                return digitalMode ? 0 : (invertOutput ? 15 : 0);
            }
            
            // Apply sensitivity multiplier
            value *= sensitivity;
            value = Math.max(0.0f, Math.min(1.1f, value)); // Clamp to allow overdrive up to 1.1
            
            // Map value linearly to 0-15 range
            value = (value - deadzone) / (1.1f - deadzone);
            value = Math.max(0.0f, Math.min(1.0f, value)); // Clamp between 0 and 1
            int strength = (int) Math.floor(value * 15.0f);
            
            // Apply digital mode if requested (0 or 15 only)
            if (digitalMode) {
                strength = strength > 0 ? 15 : 0;
            } else if (invertOutput) {
                // With invertOutput the strength counts down from 15 as the input grows
                strength = 15 - strength;
            }
            
            return strength;
        }
        
        /**
         * Get the redstone strength from a float value directly.
         * Maps the input value to a Minecraft redstone signal (0-15).
         * 
         * @param value The analog input value
         * @param inverted Whether to negate the input value
         * @param deadzone The deadzone threshold
         * @param sensitivity Multiplier for the input value
         * @param invertOutput Whether to flip the output mapping
         * @param digitalMode If true, return either 0 or 15 (digital on/off)
         * @return Redstone strength from 0 to 15
         */
        public int getRedstoneStrengthValue(float value, boolean inverted, float deadzone, float sensitivity, boolean invertOutput, boolean digitalMode) {
            // Apply inversion if requested
            if (inverted) {
                // Same steps as getRedstoneStrength, but on a caller-supplied value instead of one
                // read from this state, so equal inputs give equal results on either path.
                value = -value;
            }
            
            // Apply deadzone
            if (Math.abs(value) < deadzone) {
                return digitalMode ? 0 : (invertOutput ? 15 : 0);
            }
            
            // Apply sensitivity multiplier
            value *= sensitivity;
            // Clamp to allow overdrive up to 1.1 for both positive and negative
            value = Math.max(-1.1f, Math.min(1.1f, value));
            
            // Map the magnitude linearly past the deadzone to 0-15
            float absValue = Math.abs(value);
            absValue = (absValue - deadzone) / (1.1f - deadzone);
            absValue = Math.max(0.0f, Math.min(1.0f, absValue));
            int strength = (int) Math.floor(absValue * 15.0f);
            
            // Apply digital mode if requested (0 or 15 only)
            if (digitalMode) {
                strength = strength > 0 ? 15 : 0;
            } else if (invertOutput) {
                // With invertOutput the strength counts down from 15 as the input grows
                strength = 15 - strength;
            }
            
            return strength;
        }
        
        /**
         * Get the redstone strength from a positive float value directly.
         * 
         * @param value The analog input value
         * @param deadzone The deadzone threshold
         * @param sensitivity Multiplier for the input value
         * @param invertOutput Whether to flip the output mapping
         * @param digitalMode If true, return either 0 or 15 (digital on/off)
         * @return Redstone strength from 0 to 15
         */
        public int getRedstoneStrengthPositiveValue(float value, float deadzone, float sensitivity, boolean invertOutput, boolean digitalMode) {
            // For positive-only sub-ranges, we expect the input to already be positive
            if (value < deadzone) {
                // Same steps as getRedstoneStrengthPositive on a caller-supplied value; any value
                // below the deadzone, including every negative one, returns the rest strength.
                return digitalMode ? 0 : (invertOutput ? 15 : 0);
            }
            
            // Apply sensitivity multiplier
            value *= sensitivity;
            value = Math.max(0.0f, Math.min(1.1f, value)); // Clamp to allow overdrive up to 1.1
            
            // Map value linearly to 0-15 range
            value = (value - deadzone) / (1.1f - deadzone);
            value = Math.max(0.0f, Math.min(1.0f, value)); // Clamp between 0 and 1
            int strength = (int) Math.floor(value * 15.0f);
            
            // Apply digital mode if requested (0 or 15 only)
            if (digitalMode) {
                strength = strength > 0 ? 15 : 0;
            } else if (invertOutput) {
                // With invertOutput the strength counts down from 15 as the input grows
                strength = 15 - strength;
            }
            
            return strength;
        }
        
        /**
         * Gets the axis value for an analog input, with sub-ranges limited to their direction.
         */
        private float getAxisValue(AnalogInput input) {
            // Directional sub-ranges are clamped at 0, so pushing the opposite way reads 0 rather
            // than a negative number; full axes keep their sign.
            switch (input) {
                case LEFT_STICK_X:
                    return this.leftStickX;
                case LEFT_STICK_X_POSITIVE:
                    return Math.max(0f, this.leftStickX);
                case LEFT_STICK_X_NEGATIVE:
                    return Math.max(0f, -this.leftStickX);
                case LEFT_STICK_Y:
                    return this.leftStickY;
                case LEFT_STICK_Y_POSITIVE:
                    return Math.max(0f, -this.leftStickY); // Forward is negative Y
                case LEFT_STICK_Y_NEGATIVE:
                    return Math.max(0f, this.leftStickY);  // Backward is positive Y
                case RIGHT_STICK_X:
                    return this.rightStickX;
                case RIGHT_STICK_X_POSITIVE:
                    return Math.max(0f, this.rightStickX);
                case RIGHT_STICK_X_NEGATIVE:
                    return Math.max(0f, -this.rightStickX);
                case RIGHT_STICK_Y:
                    return this.rightStickY;
                case RIGHT_STICK_Y_POSITIVE:
                    return Math.max(0f, -this.rightStickY);
                case RIGHT_STICK_Y_NEGATIVE:
                    return Math.max(0f, this.rightStickY);
                case LEFT_TRIGGER:
                    return this.leftTrigger;
                case RIGHT_TRIGGER:
                    return this.rightTrigger;
                case TRIGGERS_COMBINED:
                    // With both triggers in 0 to 1.1 this runs from -1.1 (left only) to 1.1 (right
                    // only); equal pulls cancel to 0.
                    return this.rightTrigger - this.leftTrigger;
                default:
                    // Every constant has a case, so this is reached only by a constant added to
                    // AnalogInput without one; it then always reads 0.
                    return 0f;
            }
        }
        
        /**
         * Gets the axis value for an analog input.
         */
        public float getRawAxisValue(AnalogInput input) {
            return getAxisValue(input);
        }
        
        /**
         * Whether the button was down at the last poll.
         */
        public boolean isButtonPressed(ControllerButton button) {
            int idx = button.getGlfwButton();
            // Any index outside the 15-slot array reads as not pressed instead of throwing.
            if (idx >= 0 && idx < this.previousButtonState.length) {
                return this.previousButtonState[idx] == 1;
            }
            return false;
        }
    }
    
    /**
     * Enum for analog inputs including sub-ranges of each axis.
     */
    public enum AnalogInput {
        LEFT_STICK_X("Left Stick X"),
        LEFT_STICK_X_POSITIVE("Left Stick X (Right)"),
        LEFT_STICK_X_NEGATIVE("Left Stick X (Left)"),
        
        LEFT_STICK_Y("Left Stick Y"),
        LEFT_STICK_Y_POSITIVE("Left Stick Y (Forward)"),
        LEFT_STICK_Y_NEGATIVE("Left Stick Y (Backward)"),
        
        RIGHT_STICK_X("Right Stick X"),
        RIGHT_STICK_X_POSITIVE("Right Stick X (Right)"),
        RIGHT_STICK_X_NEGATIVE("Right Stick X (Left)"),
        
        RIGHT_STICK_Y("Right Stick Y"),
        RIGHT_STICK_Y_POSITIVE("Right Stick Y (Forward)"),
        RIGHT_STICK_Y_NEGATIVE("Right Stick Y (Backward)"),
        
        LEFT_TRIGGER("Left Trigger"),
        RIGHT_TRIGGER("Right Trigger"),
        TRIGGERS_COMBINED("Triggers (RT-LT)");
        
        private final String displayName;
        
        AnalogInput(String displayName) {
            this.displayName = displayName;
        }
        
        public String getDisplayName() {
            return displayName;
        }
    }
    
    // Gamepad buttons with their GLFW button indices
    public enum ControllerButton {
        /**
         * These indices follow the GLFW_GAMEPAD_BUTTON_* order and isButtonPressed uses them
         * directly as array positions, so changing a number changes which physical button the
         * constant reads.
         */
        A("A", 0),
        B("B", 1),
        X("X", 2),
        Y("Y", 3),
        LB("LB", 4),
        RB("RB", 5),
        BACK("Back", 6),
        START("Start", 7),
        GUIDE("Guide", 8),
        LEFT_STICK_BTN("Left Stick", 9),
        RIGHT_STICK_BTN("Right Stick", 10),
        DPAD_UP("D-Pad Up", 11),
        DPAD_RIGHT("D-Pad Right", 12),
        DPAD_DOWN("D-Pad Down", 13),
        DPAD_LEFT("D-Pad Left", 14);
        
        private final String displayName;
        private final int glfwButton;
        
        ControllerButton(String displayName, int glfwButton) {
            this.displayName = displayName;
            this.glfwButton = glfwButton;
        }
        
        public String getDisplayName() {
            return displayName;
        }
        
        public int getGlfwButton() {
            return glfwButton;
        }
        
        /**
         * Linear scan over the constants; returns null for an index no constant uses.
         */
        public static ControllerButton fromGlfwButton(int glfwButton) {
            for (ControllerButton btn : values()) {
                if (btn.glfwButton == glfwButton) {
                    return btn;
                }
            }
            return null;
        }
    }
    
    /**
     * Only sets the flag; repeated calls do nothing.
     */
    public static void init() {
        if (initialized) return;
        initialized = true;
        
    }
    
    /**
     * Polls controller input. Should be called every client tick.
     */
    public static void tick() {
        // Poll all possible controller IDs
        for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            // glfwGetGamepadState needs a gamepad mapping, so joysticks without one never get an
            // entry from here.
            if (GLFW.glfwJoystickPresent(jid) && GLFW.glfwJoystickIsGamepad(jid)) {
                updateController(jid);
            }
        }
    }
    
    private static void updateController(int jid) {
        // The entry is created before the read, so an ID whose gamepad state cannot be read still
        // gets an all-zero state.
        ControllerState state = controllers.computeIfAbsent(jid, k -> new ControllerState());
        
        // Get gamepad state
        GLFWGamepadState gamepadState = GLFWGamepadState.create();
        // On a failed read the previous values stay as they were.
        if (!GLFW.glfwGetGamepadState(jid, gamepadState)) {
            return;
        }
        
        // Update analog sticks (GLFW gamepad state gives values from -1.0 to 1.0)
        // Left stick: axes 0 (X) and 1 (Y)
        state.leftStickX = Math.max(-1.1f, Math.min(1.1f, gamepadState.axes(0)));
        // The 1.1 bounds match the overdrive range of the strength mapping; GLFW's own range of -1
        // to 1 already lies inside them.
        state.leftStickY = Math.max(-1.1f, Math.min(1.1f, gamepadState.axes(1)));
        
        // Right stick: axes 2 (X) and 3 (Y)
        state.rightStickX = Math.max(-1.1f, Math.min(1.1f, gamepadState.axes(2)));
        state.rightStickY = Math.max(-1.1f, Math.min(1.1f, gamepadState.axes(3)));
        
        // Triggers: axes 4 (left, -1 to 1) and 5 (right, -1 to 1)
        // We normalize to 0.0 to 1.0 range (also allow small overshoot)
        float leftTrig = gamepadState.axes(4);
        float rightTrig = gamepadState.axes(5);
        // A resting trigger at -1 maps to 0 and a full pull at 1 maps to 1; a half pull at 0
        // becomes 0.5.
        state.leftTrigger = Math.max(0f, Math.min(1.1f, (leftTrig + 1.0f) / 2.0f));
        state.rightTrigger = Math.max(0f, Math.min(1.1f, (rightTrig + 1.0f) / 2.0f));
        
        // Update button states
        int buttonCount = GLFW.GLFW_GAMEPAD_BUTTON_LAST + 1;
        // The second bound stops the copy if the array ever holds fewer than 15 slots.
        for (int i = 0; i < buttonCount && i < state.previousButtonState.length; i++) {
            state.previousButtonState[i] = gamepadState.buttons(i);
        }
    }
    
    /**
     * Gets the controller state for a specific controller ID.
     */
    public static ControllerState getController(int controllerId) {
        // Returns null for an ID that has never been polled or looked up.
        return controllers.get(controllerId);
    }
    
    /**
     * Gets the first available (primary) controller.
     */
    public static ControllerState getPrimaryController() {
        // Picks the lowest present gamepad ID. If tick has not polled it yet, a new all-zero state
        // is stored and returned, so a freshly connected pad yields zeros rather than null.
        for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            if (GLFW.glfwJoystickPresent(jid) && GLFW.glfwJoystickIsGamepad(jid)) {
                return controllers.computeIfAbsent(jid, k -> new ControllerState());
            }
        }
        return null;
    }
    
    /**
     * Checks if any controller is connected.
     */
    public static boolean hasControllerConnected() {
        for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            if (GLFW.glfwJoystickPresent(jid) && GLFW.glfwJoystickIsGamepad(jid)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Detects the first button currently being pressed on the primary controller.
     * Returns the button if a button press is detected, null otherwise.
     */
    public static ControllerButton getPressedButton() {
        // Reads the state from the last tick, not live input. When several buttons are held, the
        // first in declaration order wins, so A comes before every other button.
        ControllerState controller = getPrimaryController();
        if (controller == null) {
            return null;
        }
        
        for (ControllerButton btn : ControllerButton.values()) {
            if (controller.isButtonPressed(btn)) {
                return btn;
            }
        }
        return null;
    }
    
    /**
     * Auto-detects which analog input is moved the most.
     * Returns the directional sub-range or trigger with the largest magnitude past the
     * detection threshold, or LEFT_STICK_Y if nothing qualifies.
     */
    public static AnalogInput getMostMovedAxis() {
        ControllerState controller = getPrimaryController();
        if (controller == null) {
            return AnalogInput.LEFT_STICK_Y; // Default fallback
        }
        
        float maxValue = 0.0f;
        AnalogInput mostMoved = null;
        
        // Deadzone threshold to filter out noise/drift
        final float DETECTION_THRESHOLD = 0.30f; // Require 30% movement to detect
        // A reading must pass DEADZONE to be kept and DETECTION_THRESHOLD to be chosen; a stick at
        // 0.2 survives the filter but is never detected.
        final float DEADZONE = 0.15f; // Ignore controller drift below 15%
        
        // Filter out controller drift/noise
        float filteredLSX = Math.abs(controller.leftStickX) > DEADZONE ? controller.leftStickX : 0f;
        float filteredLSY = Math.abs(controller.leftStickY) > DEADZONE ? controller.leftStickY : 0f;
        float filteredRSX = Math.abs(controller.rightStickX) > DEADZONE ? controller.rightStickX : 0f;
        float filteredRSY = Math.abs(controller.rightStickY) > DEADZONE ? controller.rightStickY : 0f;
        float filteredLT = controller.leftTrigger > DEADZONE ? controller.leftTrigger : 0f;
        float filteredRT = controller.rightTrigger > DEADZONE ? controller.rightTrigger : 0f;
        
        // Check left stick X (both positive and negative directions)
        float absLSX = Math.abs(filteredLSX);
        // Check left stick Y (both positive and negative directions)
        float absLSY = Math.abs(filteredLSY);
        // Check right stick X (both positive and negative directions)
        float absRSX = Math.abs(filteredRSX);
        // Check right stick Y (both positive and negative directions)
        float absRSY = Math.abs(filteredRSY);
        // Trigger magnitudes
        float absLT = Math.abs(filteredLT);
        float absRT = Math.abs(filteredRT);
        // Filtered values are either 0 or above 0.15, so this line prints whenever any input
        // passes the filter.
        if (absLSX > 0.05f || absLSY > 0.05f || absRSX > 0.05f || absRSY > 0.05f || absLT > 0.05f || absRT > 0.05f) {
            System.out.println("[AutoDetect] LSX:" + String.format("%.2f", absLSX) + " LSY:" + String.format("%.2f", absLSY) + " RSX:" + String.format("%.2f", absRSX) + " RSY:" + String.format("%.2f", absRSY) + " LT:" + String.format("%.2f", absLT) + " RT:" + String.format("%.2f", absRT));
        }
        
        // Every check needs a strictly larger magnitude, so on a tie the input checked earlier
        // keeps the result, in this order: left stick X, left stick Y, right stick X, right stick
        // Y, left trigger, right trigger.
        if (absLSX > DETECTION_THRESHOLD) {
            if (filteredLSX > 0 && absLSX > maxValue) {
                maxValue = absLSX;
                mostMoved = AnalogInput.LEFT_STICK_X_POSITIVE;
            } else if (filteredLSX < 0 && absLSX > maxValue) {
                maxValue = absLSX;
                mostMoved = AnalogInput.LEFT_STICK_X_NEGATIVE;
            }
        }
        
        if (absLSY > DETECTION_THRESHOLD) {
            // A negative Y reading selects the POSITIVE sub-range, matching getAxisValue, where
            // forward is negative Y.
            if (filteredLSY < 0 && absLSY > maxValue) {
                maxValue = absLSY;
                mostMoved = AnalogInput.LEFT_STICK_Y_POSITIVE;
            } else if (filteredLSY > 0 && absLSY > maxValue) {
                maxValue = absLSY;
                mostMoved = AnalogInput.LEFT_STICK_Y_NEGATIVE;
            }
        }
        
        if (absRSX > DETECTION_THRESHOLD) {
            if (filteredRSX > 0 && absRSX > maxValue) {
                maxValue = absRSX;
                mostMoved = AnalogInput.RIGHT_STICK_X_POSITIVE;
            } else if (filteredRSX < 0 && absRSX > maxValue) {
                maxValue = absRSX;
                mostMoved = AnalogInput.RIGHT_STICK_X_NEGATIVE;
            }
        }
        
        if (absRSY > DETECTION_THRESHOLD) {
            if (filteredRSY < 0 && absRSY > maxValue) {
                maxValue = absRSY;
                mostMoved = AnalogInput.RIGHT_STICK_Y_POSITIVE;
            } else if (filteredRSY > 0 && absRSY > maxValue) {
                maxValue = absRSY;
                mostMoved = AnalogInput.RIGHT_STICK_Y_NEGATIVE;
            }
        }
        
        // Check triggers
        if (absLT > DETECTION_THRESHOLD && absLT > maxValue) {
            maxValue = absLT;
            mostMoved = AnalogInput.LEFT_TRIGGER;
        }
        if (absRT > DETECTION_THRESHOLD && absRT > maxValue) {
            maxValue = absRT;
            mostMoved = AnalogInput.RIGHT_TRIGGER;
        }
        
        if (mostMoved != null) {
            System.out.println("[AutoDetect] DETECTED: " + mostMoved.getDisplayName() + " with value " + String.format("%.2f", maxValue));
        }
        
        // Detection never picks a full axis or TRIGGERS_COMBINED, so LEFT_STICK_Y here always
        // means nothing passed the threshold.
        return mostMoved != null ? mostMoved : AnalogInput.LEFT_STICK_Y;
    }
    

    /**
     * Gets the detected controller name from GLFW.
     */
    public static String getControllerName() {
        // Returns the name of the lowest gamepad ID with a non-null name and logs it on every
        // call, or "Unknown" when none qualifies.
        for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            if (GLFW.glfwJoystickPresent(jid) && GLFW.glfwJoystickIsGamepad(jid)) {
                String name = GLFW.glfwGetJoystickName(jid);
                if (name != null) {
                    System.out.println("[Controller] Detected: " + name);
                    return name;
                }
            }
        }
        return "Unknown";
    }
    
    /**
     * Gets a list of all connected controllers.
     */
    public static List<String> getAllConnectedControllers() {
        // Gamepads with a null name are left out.
        List<String> names = new ArrayList<>();
        for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            if (GLFW.glfwJoystickPresent(jid) && GLFW.glfwJoystickIsGamepad(jid)) {
                String name = GLFW.glfwGetJoystickName(jid);
                if (name != null) {
                    names.add(name);
                    System.out.println("[Controller] Found: " + name);
                }
            }
        }
        return names;
    }
    
    /**
     * Check if controller connection notification has been shown this session.
     */
    public static boolean hasControllerNotificationBeenShown() {
        return controllerNotificationShown;
    }
    
    /**
     * Mark controller connection notification as shown for this session.
     */
    public static void setControllerNotificationShown(boolean shown) {
        controllerNotificationShown = shown;
    }

}
