/*
 * Toggles the input overlay with the cmcinputs command and checks the chat reply, the texts one
 * tick draws while the overlay is on, and that nothing is drawn while f_92062_ is true or the
 * overlay is off.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class InputDebugOverlayTest {

    @Test
    void cmcinputsTogglesTheOverlayThatDrawsOnlyWhileOnAndTheGuiShows() {
        StandInGame game = StandInGame.get();
        game.minecraft.m_91152_(null);
        game.minecraft.f_91066_.f_92062_ = false;
        // The overlay may still be on from an earlier test, so it is forced off first and the next
        // command always turns it on.
        if (InputDebugOverlay.isEnabled()) game.runCommand("cmcinputs");
        // The chat list is read once, and its last entry is checked after each command.
        List<Component> chat = game.minecraft.f_91065_.m_93076_().messages;
        game.runCommand("cmcinputs");
        assertEquals("Controller input overlay: ON", chat.get(chat.size() - 1).getString());
        game.tick();
        assertEquals(List.of("Controller Inputs", "No controller connected"), game.frame.texts());
        game.minecraft.f_91066_.f_92062_ = true;
        game.tick();
        assertTrue(game.frame.drawn.isEmpty());
        game.minecraft.f_91066_.f_92062_ = false;
        game.runCommand("cmcinputs");
        assertEquals("Controller input overlay: OFF", chat.get(chat.size() - 1).getString());
        game.tick();
        assertTrue(game.frame.drawn.isEmpty());
    }
}
