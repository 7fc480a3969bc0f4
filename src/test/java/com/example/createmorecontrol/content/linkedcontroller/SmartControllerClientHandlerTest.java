/*
 * Drives the smart linked controller's client handling with a real K key held on the game window.
 * It then counts ticks and reads the power of Link receivers to see what the controller transmits.
 * controller, hold and Link come from SmartControllerServerHandlerTest; controller takes an active
 * flag, a key code and a toggle flag.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerServerHandlerTest.controller;
import static com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerServerHandlerTest.hold;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerServerHandlerTest.Link;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

/** Holds the K key on the game's X11 window with xdotool (under Xvfb); skipped without a display or xdotool. */
class SmartControllerClientHandlerTest {
    final StandInGame game = StandInGame.get();

    /**
     * Returns the command's trimmed output when it exits with 0, and null on a non-zero exit or an
     * I/O or interrupt failure. The 100 ms pause after each command lets the key event settle
     * before the caller ticks.
     */
    static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Output is read fully before waitFor, so a command that prints a lot cannot stall on
            // a full pipe.
            String out = new String(process.getInputStream().readAllBytes()).trim();
            boolean ok = process.waitFor() == 0;
            Thread.sleep(100);
            return ok ? out : null;
        } catch (java.io.IOException | InterruptedException e) {
            return null;
        }
    }

    @BeforeEach
    void focusWindow() {
        // assumeTrue skips each test, rather than failing it, when there is no display or no
        // xdotool.
        assumeTrue(System.getenv("DISPLAY") != null && run("xdotool", "version") != null, "needs DISPLAY and xdotool");
        String window = run("xdotool", "search", "--name", "stand-in").split("\n")[0];
        run("xdotool", "windowfocus", "--sync", window);
    }

    @AfterEach
    void releaseKey() {
        // K is released after every test, so a failed assertion never leaves the key held for the
        // next one.
        if (System.getenv("DISPLAY") != null) run("xdotool", "keyup", "k");
    }

    /**
     * Presses or releases K, then advances the game the given number of ticks so the handler sees
     * the new key state.
     */
    void key(boolean down, int ticks) {
        run("xdotool", down ? "keydown" : "keyup", "k");
        game.ticks(ticks);
    }

    @Test
    void heldKeyTransmitsOnItsFrequencyPairWhileTheControllerIsActive() {
        Link link = new Link("redstone", "diamond"), other = new Link("redstone", "emerald");
        // While the held controller is inactive, three ticks with K down leave the link unpowered.
        hold(controller(false, GLFW.GLFW_KEY_K, false), ItemStack.f_41583_);
        key(true, 3);
        assertEquals(0, link.power);

        // An active controller given while K is still down powers only the link whose pair
        // matches, to 15.
        game.give(0, controller(true, GLFW.GLFW_KEY_K, false));
        game.ticks(3);
        assertEquals(List.of(15, 0), List.of(link.power, other.power));
        key(false, 2);
        assertEquals(0, link.power);
    }

    @Test
    void toggleButtonLatchesOnPressEdgesAndResetsWithoutAController() {
        Link link = new Link("redstone", "diamond");
        ItemStack toggle = controller(true, GLFW.GLFW_KEY_K, true);
        hold(toggle, ItemStack.f_41583_);
        // Two ticks down then three up latch 15 on the first press; the next press turns it off at
        // once, and releasing keeps it off.
        key(true, 2);
        key(false, 3);
        assertEquals(15, link.power);
        key(true, 1);
        assertEquals(0, link.power);
        key(false, 3);
        assertEquals(0, link.power);

        // After another press and release latches it on, emptying both hands resets the output to
        // 0, and giving the toggle controller back does not restore the latch.
        key(true, 1);
        key(false, 1);
        hold(ItemStack.f_41583_, ItemStack.f_41583_);
        assertEquals(0, link.power);
        game.give(0, toggle);
        game.ticks(3);
        assertEquals(0, link.power);
    }
}
