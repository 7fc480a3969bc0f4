/*
 * Captures System.out while two screens open with no controller present. It checks that the
 * no-controller message is printed once per screen and that the shown flag stays false.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class SmartLinkedControllerEventsTest {

    @Test
    void everyScreenInitSaysNoControllerConnectedWhileNoneIsFound() {
        StandInGame game = StandInGame.get();
        // The flag is reset first so that an earlier test cannot change the count.
        ControllerInputHandler.setControllerNotificationShown(false);
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            game.minecraft.m_91152_(new Screen(Component.m_237113_("One")) {});
            game.minecraft.m_91152_(new Screen(Component.m_237113_("Two")) {});
        } finally {
            // Restoring System.out and clearing the screen happen in finally, so a failed open
            // leaks neither into other tests.
            System.setOut(out);
            game.minecraft.m_91152_(null);
        }
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is the
        // exact count of matches, 2 for two screens.
        assertEquals(2, captured.toString().split("\\[SmartController\\] No controller connected", -1).length - 1);
        assertFalse(ControllerInputHandler.hasControllerNotificationBeenShown());
    }
}
