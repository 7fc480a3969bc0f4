package com.example.createmorecontrol.content.linkedcontroller;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event handler for Smart Linked Controller automatic control.
 * - Handles the first controller detection notification
 * - Prevents player movement when an active controller is in either hand
 */
@Mod.EventBusSubscriber(modid = "createmorecontrol", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SmartLinkedControllerEvents {

    /**
     * Cancels player movement input when an active controller is in either hand.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Impulses are zeroed as well as the key flags, because they are separate values and
        // clearing only the flags would leave them set.
        Player player = event.getEntity();
        
        if (isControllerActive(player)) {
            // Zero out all movement input
            event.getInput().f_108568_ = false;  // up (forward)
            event.getInput().f_108569_ = false;  // down (backward)
            event.getInput().f_108570_ = false;  // left
            event.getInput().f_108571_ = false;  // right
            event.getInput().f_108572_ = false;  // jump
            event.getInput().f_108573_ = false;  // shift (sneak)
            event.getInput().f_108567_ = 0.0f;   // forwardImpulse
            event.getInput().f_108566_ = 0.0f;   // leftImpulse
        }
    }

    /**
     * Checks connected controllers when a GUI screen is opened.
     * Shows one notification per connected controller, only until it has been shown once.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onScreenOpen(ScreenEvent.Init.Post event) {
        // Check if first controller detection notification should be shown
        if (!ControllerInputHandler.hasControllerNotificationBeenShown()) {
            // Skips screens opened with no player present. The check repeats on every screen init
            // until the flag below is set.
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91073_ != null) {
                // Get all connected controllers
                List<String> allControllers = ControllerInputHandler.getAllConnectedControllers();
                
                if (!allControllers.isEmpty()) {
                    // Show notification for each connected controller
                    for (String controller : allControllers) {
                        String friendlyName = getFriendlyControllerName(controller);
                        // Use friendly name, but fallback to original if empty
                        String displayName = friendlyName.isEmpty() ? controller : friendlyName;
                        Component message = Component.m_237113_("§6[SmartController] " + displayName + " detected!");
                        mc.f_91065_.m_93076_().m_93785_(message);
                        System.out.println("[SmartController] Controller notification shown: " + displayName);
                    }
                    // Set only when at least one controller was found. With none connected, the
                    // check runs again on each screen open.
                    ControllerInputHandler.setControllerNotificationShown(true);
                } else {
                    System.out.println("[SmartController] No controller connected");
                }
            }
        }
    }
    
    /**
     * Convert raw controller device name to friendly name
     */
    private static String getFriendlyControllerName(String name) {
        // The first match wins. A name containing both "sony" and "dualsense" therefore maps to
        // PS5 DualSense, not PS4 DualShock.
        if (name.toLowerCase().contains("dualsense") || name.toLowerCase().contains("ps5")) {
            return "PS5 DualSense";
        }
        if (name.toLowerCase().contains("gamesir")) {
            return "GameSir";
        }
        if (name.toLowerCase().contains("xbox")) {
            return "Xbox Controller";
        }
        if (name.toLowerCase().contains("sony")) {
            return "PS4 DualShock";
        }
        // Switch controllers
        if (name.toLowerCase().contains("pro")) {
            return "Switch Pro Controller";
        }
        if (name.toLowerCase().contains("joycon")) {
            return "Joy-Con";
        }
        
        // Return original if no mapping exists
        return name;
    }

    /**
     * Checks if either hand holds an active smart controller.
     */
    private static boolean isControllerActive(Player player) {
        // Check main hand
        ItemStack mainHand = player.m_21205_();
        // A smart controller in the main hand decides the result. An inactive one there returns
        // false without checking the offhand, matching the client tick handler.
        if (mainHand.m_41720_() instanceof SmartLinkedControllerItem) {
            return SmartLinkedControllerItem.isActive(mainHand);
        }

        // Check offhand
        ItemStack offHand = player.m_21206_();
        if (offHand.m_41720_() instanceof SmartLinkedControllerItem) {
            return SmartLinkedControllerItem.isActive(offHand);
        }

        return false;
    }
}
