/*
 * Subscribes a static handler to the mod event bus for the data-generation gather event, but the
 * handler registers nothing.
 */
package com.example.createmorecontrol.data;

import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hook for datagen. Currently registers no providers.
 */
@Mod.EventBusSubscriber(modid = "createmorecontrol", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
    }
}
