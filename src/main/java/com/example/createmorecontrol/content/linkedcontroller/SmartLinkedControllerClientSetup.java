/*
 * During client setup, registers an item property, createmorecontrol:active, on the smart linked
 * controller item. It reports 1.0 when SmartLinkedControllerItem.isActive holds for the stack and
 * 0.0 otherwise, so item models can use it to switch textures.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.example.createmorecontrol.AllItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side setup for Smart Linked Controller.
 * Registers the item property override for texture switching.
 */
@Mod.EventBusSubscriber(modid = "createmorecontrol", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmartLinkedControllerClientSetup {
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread instead of the parallel setup
        // worker.
        event.enqueueWork(() -> {
            ItemProperties.register(
                AllItems.SMART_LINKED_CONTROLLER.get(),
                new ResourceLocation("createmorecontrol", "active"),
                (stack, level, entity, seed) -> SmartLinkedControllerItem.isActive(stack) ? 1.0F : 0.0F
            );
        });
    }
}
