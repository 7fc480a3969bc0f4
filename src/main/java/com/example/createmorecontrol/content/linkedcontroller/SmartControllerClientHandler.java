package com.example.createmorecontrol.content.linkedcontroller;

import com.example.createmorecontrol.AllPackets;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerInputPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side handler for the Smart Controller.
 * Polls physical key states and controller states, then sends input packets to the server.
 * Sends pressed/released packets on state changes, plus the current pressed state every tick.
 */
@OnlyIn(Dist.CLIENT)
public class SmartControllerClientHandler {
    
    // Button states after toggle processing from the last tick (for edge detection)
    private static final Set<Integer> pressedButtons = new HashSet<>();

    // Track raw pressed state for toggle detection
    private static final Set<Integer> rawPressedButtons = new HashSet<>();

    // Track toggle states
    private static final Map<Integer, Boolean> toggleStates = new HashMap<>();

    // Current active controller
    private static ItemStack activeController = ItemStack.f_41583_;
    
    // Cached settings for keybind detection
    private static SmartControllerSettings activeSettings = null;
    
    // Analog output counter (send analog inputs less frequently)
    private static int tickCounter = 0;
    private static final int LOG_INTERVAL_TICKS = 20;
    
    /**
     * Called every client tick. Checks for button state changes and sends packets.
     */
    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        if (player == null) {
            return; // No player in world
        }
        
        // Check if player has an active controller
        ItemStack stack = player.m_21205_();
        // The main hand takes precedence. The offhand is only consulted when the main hand holds
        // no smart controller, so an inactive controller in the main hand ends the tick below even
        // if the offhand one is active.
        if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) {
            // Also check offhand
            stack = player.m_21206_();
            if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) {
                // Clearing here sends no released packet. On the next activation every toggle
                // starts off and every held button counts as newly pressed.
                activeController = ItemStack.f_41583_;
                activeSettings = null;
                pressedButtons.clear();
                rawPressedButtons.clear();
                toggleStates.clear();
                return; // No controller
            }
        }
        
        // Check if controller is active
        if (!SmartLinkedControllerItem.isActive(stack)) {
            // Same reset as above, for a held controller that is switched out of active mode.
            activeController = ItemStack.f_41583_;
            activeSettings = null;
            pressedButtons.clear();
            rawPressedButtons.clear();
            toggleStates.clear();
            return; // Not in active mode
        }
        
        activeController = stack;
        // Settings are re-read from the stack every tick, so bindings saved by the settings screen
        // apply on the next tick.
        activeSettings = SmartControllerSettings.fromItemStack(stack);
        
        if (activeSettings == null) {
            log("[SmartController] Settings NULL - cannot process input");
            return;
        }
        
        // Poll controller inputs (GLFW joysticks)
        ControllerInputHandler.tick();
        
        // Get current button states (after toggle processing)
        Set<Integer> currentlyPressed = new HashSet<>();
        Set<Integer> currentRawPressed = new HashSet<>();

        // All BUTTON_COUNT slots are scanned every tick, whatever page the settings screen shows.
        for (int i = 0; i < SmartControllerSettings.BUTTON_COUNT; i++) {
            ButtonConfiguration config = activeSettings.getButtonConfig(i);
            if (config == null) {
                continue;
            }

            boolean rawPressed = false;

            if (config.getMode() == ButtonConfiguration.InputMode.DIGITAL) {
                // Check physical keybind - rawPressed is TRUE when key is HELD
                if (config.getKeyCode() >= 0) {
                    // Reached only for key codes of 0 or above. A negative code leaves the button
                    // unpressed.
                    long handle = mc.m_91268_().m_85439_();
                    rawPressed = GLFW.glfwGetKey(handle, config.getKeyCode()) == GLFW.GLFW_PRESS;
                }
            } else if (config.getMode() == ButtonConfiguration.InputMode.CONTROLLER_BUTTON) {
                // Check controller button
                ControllerInputHandler.ControllerState controller = ControllerInputHandler.getPrimaryController();
                if (controller != null) {
                    rawPressed = controller.isButtonPressed(config.getControllerButton());
                }
            } else {
                // ANALOG - treated as digital
                ControllerInputHandler.ControllerState controller = ControllerInputHandler.getPrimaryController();
                // An analog button counts as pressed whenever its configured redstone strength is
                // above 0, but only while a primary controller is connected.
                if (controller != null) {
                    int strength = config.getCurrentRedstoneStrength();
                    rawPressed = strength > 0;
                }
            }

            if (rawPressed) {
                // Raw state is kept apart from the toggled state because toggle flips must compare
                // against the physical key, not the latched output.
                currentRawPressed.add(i);
            }

            // TOGGLE LOGIC: Track toggle state based on when key transitions from RELEASED to PRESSED
            boolean isPressed;
            if (config.isToggle()) {
                // Check if this is a NEW key press (wasn't pressed last tick, is pressed now)
                boolean wasRawPressed = rawPressedButtons.contains(i);

                // A toggle flips only on the released-to-pressed edge, so holding the key keeps
                // the state. Held on ticks 1-3, released on 4 and pressed on 5 gives on, on, on,
                // on, off.
                if (rawPressed && !wasRawPressed) {
                    // Key just went from RELEASED to PRESSED - toggle the state
                    toggleStates.put(i, !toggleStates.getOrDefault(i, false));
                }

                // Use the toggle state for pressed calculation (not rawPressed)
                isPressed = toggleStates.getOrDefault(i, false);
            } else {
                // Non-toggle buttons use raw physical state
                isPressed = rawPressed;
            }

            if (isPressed) {
                currentlyPressed.add(i);
            }
        }
        
        List<Integer> newlyPressed = new ArrayList<>();
        List<Integer> newlyReleased = new ArrayList<>();
        
        // Find newly pressed buttons
        for (int button : currentlyPressed) {
            // Edges compare against last tick's post-toggle set. A toggle button reports pressed
            // once when it latches on and released once when it latches off.
            if (!pressedButtons.contains(button)) {
                newlyPressed.add(button);
            }
        }
        
        // Find newly released buttons
        for (int button : pressedButtons) {
            if (!currentlyPressed.contains(button)) {
                newlyReleased.add(button);
                log("[SmartController] Button " + button + " RELEASED");
            }
        }
        
        // Send newly pressed packet (includes both digital and analog)
        if (!newlyPressed.isEmpty()) {
            log("[SmartController] Sending pressed packet for buttons: " + newlyPressed);
            AllPackets.sendToServer(new SmartControllerInputPacket(newlyPressed, true));
        }
        
        // Send newly released packet
        if (!newlyReleased.isEmpty()) {
            AllPackets.sendToServer(new SmartControllerInputPacket(newlyReleased, false));
        }
        
        // Always send current pressed state (for analog + continuous updates)
        if (!currentlyPressed.isEmpty()) {
            // Sent every tick while anything is held, in addition to the edge packets. A button's
            // first pressed tick therefore produces two pressed packets.
            AllPackets.sendToServer(new SmartControllerInputPacket(new ArrayList<>(currentlyPressed), true));
        }
        
        // Every 5 ticks, resend the held analog buttons
        tickCounter++;
        // The counter only advances on ticks that get this far, so held analog buttons get an
        // extra packet on every fifth active tick.
        if (tickCounter >= 5) {
            tickCounter = 0;
            List<Integer> analogButtons = new ArrayList<>();
            for (int i = 0; i < SmartControllerSettings.BUTTON_COUNT; i++) {
                ButtonConfiguration config = activeSettings.getButtonConfig(i);
                if (config != null && config.getMode() == ButtonConfiguration.InputMode.ANALOG
                        && currentlyPressed.contains(i)) {
                    analogButtons.add(i);
                }
            }
            if (!analogButtons.isEmpty()) {
                AllPackets.sendToServer(new SmartControllerInputPacket(analogButtons, true));
            }
        }
        
        // Update state
        pressedButtons.clear();
        // Both snapshots are stored last, after the packets, because the next tick's edges and
        // toggle flips compare against them.
        pressedButtons.addAll(currentlyPressed);
        rawPressedButtons.clear();
        rawPressedButtons.addAll(currentRawPressed);
    }
    
    private static void log(String msg) {
        // Always log for debugging - entire input chain
        System.out.println(msg);
    }
}
