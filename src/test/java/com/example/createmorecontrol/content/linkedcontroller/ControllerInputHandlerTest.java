/*
 * Exercises ControllerState's redstone strength math: deadzone, sensitivity, invertOutput and
 * digital mode, plus how raw values are read for each AnalogInput. It also covers what analog and
 * controller-button bindings give when no gamepad is found. The first three tests need no running
 * game, because they only set fields on the state and call its pure methods.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.createmorecontrol.content.linkedcontroller.ControllerInputHandler.AnalogInput;
import com.example.createmorecontrol.content.linkedcontroller.ControllerInputHandler.ControllerState;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class ControllerInputHandlerTest {
    /**
     * JUnit builds a new test instance for each test, so axis fields set in one test never reach
     * another.
     */
    final ControllerState state = new ControllerState();

    @Test
    void strengthMapsTheMagnitudePastTheDeadzoneAndCountsDownOnlyWhenOutputIsInverted() {
        // The worked example: 0.65 past deadzone 0.1 floors to 8, or 15 - 8 = 7 with invertOutput.
        assertEquals(8, state.getRedstoneStrengthValue(0.65f, false, 0.1f, 1f, false, false));
        assertEquals(7, state.getRedstoneStrengthValue(0.65f, false, 0.1f, 1f, true, false));
        // A negative value with inverted set reads like the positive one and gives the same 7.
        assertEquals(7, state.getRedstoneStrengthValue(-0.65f, true, 0.1f, 1f, true, false));
        // Full tilt reaches 13; only the sensitivity overdrive to 1.1 reaches 15.
        assertEquals(13, state.getRedstoneStrengthValue(1f, false, 0f, 1f, false, false));
        assertEquals(15, state.getRedstoneStrengthValue(1f, false, 0f, 2f, false, false));
        // With invertOutput the capped 15 becomes 15 - 15 = 0.
        assertEquals(0, state.getRedstoneStrengthValue(1f, false, 0f, 2f, true, false));
        // The deadzone is checked before sensitivity and subtracted after it: 0.25 * 2 maps from 0.5.
        assertEquals(5, state.getRedstoneStrengthValue(0.25f, false, 0.2f, 2f, false, false));
        // Inside the deadzone: 0, or 15 with invertOutput; just past it the strength starts from the same values.
        assertEquals(0, state.getRedstoneStrengthValue(-0.05f, false, 0.1f, 1f, false, false));
        assertEquals(15, state.getRedstoneStrengthValue(0.05f, false, 0.1f, 1f, true, false));
        assertEquals(0, state.getRedstoneStrengthValue(0.11f, false, 0.1f, 1f, false, false));
        assertEquals(15, state.getRedstoneStrengthValue(0.11f, false, 0.1f, 1f, true, false));
    }

    @Test
    void digitalModeGivesFifteenFromTheFirstStepAndIgnoresInvertOutput() {
        assertEquals(0, state.getRedstoneStrengthValue(0.05f, false, 0.1f, 1f, true, true));
        // 0.15 is past the deadzone but still below the first step, so digital mode gives 0 and
        // invertOutput does not turn it into 15.
        assertEquals(0, state.getRedstoneStrengthValue(0.15f, false, 0.1f, 1f, true, true));
        // 0.2 reaches the first step, so digital mode jumps straight to 15.
        assertEquals(15, state.getRedstoneStrengthValue(0.2f, false, 0.1f, 1f, false, true));
        assertEquals(15, state.getRedstoneStrengthPositiveValue(0.2f, 0.1f, 1f, true, true));
    }

    @Test
    void subRangeAxesReadOnlyTheirDirectionAndPositiveOnlyTakesNegativeAsRest() {
        state.leftTrigger = 0.6f;
        state.rightTrigger = 0.9f;
        // Each row lists the expected raw value for every AnalogInput in ordinal order. The loop
        // writes the four stick axes from columns 0, 3, 6 and 9, and each axis is followed by two
        // sub-range columns that read its magnitude on one side and 0 on the other; on the Y axes
        // the first of the two takes the negative raw values. The last column is 0.9 - 0.6 = 0.3
        // from the triggers in both rows.
        float[][] expected = {{0.2f, 0.2f, 0, -0.3f, 0.3f, 0, -0.4f, 0, 0.4f, 0.5f, 0, 0.5f, 0.6f, 0.9f, 0.3f},
                {-0.2f, 0, 0.2f, 0.3f, 0, 0.3f, 0.4f, 0.4f, 0, -0.5f, 0.5f, 0, 0.6f, 0.9f, 0.3f}};
        for (float[] values : expected) {
            state.leftStickX = values[0];
            state.leftStickY = values[3];
            state.rightStickX = values[6];
            state.rightStickY = values[9];
            for (AnalogInput input : AnalogInput.values()) {
                // The assertion message is the input's name, so a failure names the column that
                // went wrong.
                assertEquals(values[input.ordinal()], state.getRawAxisValue(input), 1e-6f, input.name());
            }
        }

        state.leftStickY = -0.65f;
        // The sub-range input reads the magnitude of a negative raw Y, so -0.65 gives the same 8
        // as +0.65 does on a signed axis.
        assertEquals(8, state.getRedstoneStrength(AnalogInput.LEFT_STICK_Y_POSITIVE, false, 0.1f, 1f, false, false));
        assertEquals(8, state.getRedstoneStrengthPositive(AnalogInput.LEFT_STICK_Y_POSITIVE, 0.1f, 1f, false, false));
        // On the full axis, positive-only treats -0.65 as rest, which invertOutput turns into 15.
        assertEquals(15, state.getRedstoneStrengthPositive(AnalogInput.LEFT_STICK_Y, 0.1f, 1f, true, false));
        assertEquals(15, state.getRedstoneStrengthPositiveValue(-0.5f, 0.1f, 1f, true, false));
        // Sensitivity 2 reaches the top 15 here as well, and 0.11 just past the deadzone floors to
        // 0.
        assertEquals(15, state.getRedstoneStrengthPositiveValue(1f, 0.1f, 2f, false, false));
        assertEquals(0, state.getRedstoneStrengthPositiveValue(0.11f, 0.1f, 1f, false, false));
    }

    @Test
    void withoutAGamepadAnalogAndControllerButtonBindingsReadZero() {
        StandInGame.get();
        assertNull(ControllerInputHandler.getPrimaryController());
        // invertOutput is set so the test shows that a missing controller gives 0, not the
        // inverted rest value of 15.
        ButtonConfiguration analog = new ButtonConfiguration(AnalogInput.LEFT_STICK_Y, false, false);
        analog.setInvertOutput(true);
        assertEquals(0, analog.getCurrentRedstoneStrength());
        assertEquals(0, new ButtonConfiguration(ButtonConfiguration.InputMode.CONTROLLER_BUTTON).getCurrentRedstoneStrength());
    }
}
