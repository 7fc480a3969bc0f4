/*
 * Forge entry point: the constructor runs at load time and wires the config, lifecycle logging,
 * the packet channel, the block and block entity deferred registers and the Registrate holders
 * onto the mod event bus. Nested subscriber classes then drive the runtime. On the client, each
 * end of tick calls ControllerInputHandler and then SmartControllerClientHandler, the cmcinputs
 * command toggles InputDebugOverlay, and each GUI overlay Post event renders it. On either side,
 * the end of tick for each qualifying level calls SmartControllerServerHandler. Every holder reads
 * the single Registrate from getRegistrate during its static initialization.
 */
package com.example.createmorecontrol;

import com.example.createmorecontrol.content.blocks.AllBlockEntities;
import com.example.createmorecontrol.content.blocks.AllBlocks;
import com.example.createmorecontrol.content.linkedcontroller.ControllerInputHandler;
import com.example.createmorecontrol.content.linkedcontroller.InputDebugOverlay;
import com.example.createmorecontrol.content.linkedcontroller.SmartControllerClientHandler;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerServerHandler;
import com.simibubi.create.foundation.data.CreateRegistrate;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreateMoreControlMod.MODID)
public class CreateMoreControlMod {
    
    // Define mod id in a common place for everything to reference
    public static final String MODID = "createmorecontrol";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LoggerFactory.getLogger(CreateMoreControlMod.class);
    // Registrate for creating blocks/items
    private static final CreateRegistrate REGISTRATE = CreateRegistrate.create(MODID);

    /**
     * The holder register() calls come before registerEventListeners, so every Registrate entry
     * already exists when Registrate is attached to the bus.
     */
    public CreateMoreControlMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);

        // Register mod event listeners
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::loadComplete);
        
        // Register packets
        AllPackets.register(modEventBus);
        
        // Register blocks, block entities, creative tabs, menu types, items
        AllBlocks.register(modEventBus);
        AllBlockEntities.register(modEventBus);
        AllCreativeModeTabs.register();
        AllMenuTypes.register();
        AllItems.register();
        
        // Hook up Registrate
        REGISTRATE.registerEventListeners(modEventBus);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Create More Control mod loaded!");
    }

    private void loadComplete(FMLLoadCompleteEvent event) {
        LOGGER.info("Create More Control is ready!");
    }

    /**
     * REGISTRATE is a static final set while this class initializes, before the constructor loads
     * any holder class, so the holders read a fully created instance.
     */
    public static CreateRegistrate getRegistrate() {
        return REGISTRATE;
    }

    // Client-only event handlers
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Runs once during client setup on the mod bus, which carries lifecycle events, unlike the
         * Forge-bus subscriber below.
         */
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Client setup for Create More Control");
            ControllerInputHandler.init();
        }
    }

    // Client tick events for controller input
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientTickEvents {
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so each client tick drives the input handler first
            // and then the client controller handler, once each.
            if (event.phase == TickEvent.Phase.END) {
                ControllerInputHandler.tick();
                SmartControllerClientHandler.tick();
            }
        }
        
        @SubscribeEvent
        public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
            // Registers the client-side command cmcinputs with no arguments; returning 1 reports
            // one success to Brigadier.
            event.getDispatcher().register(
                Commands.m_82127_("cmcinputs")
                    .executes(ctx -> {
                        // toggle returns the new state; for example, true yields the message
                        // "Controller input overlay: ON".
                        boolean enabled = InputDebugOverlay.toggle();
                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_(
                                "Controller input overlay: " + (enabled ? "ON" : "OFF")
                            ),
                            false
                        );
                        return 1;
                    })
            );
        }
        
        @SubscribeEvent
        public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
            // The event's overlay is not checked, so render runs for every Post event received.
            InputDebugOverlay.render(event.getGuiGraphics());
        }
    }

    // Server-side level tick events for the smart controller
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerTickEvents {
        /**
         * No Dist is given, so this subscriber is registered on both sides; LevelTickEvent fires
         * per level and per phase, and the two guards keep only the END phase of levels where
         * m_5776_() is false.
         */
        @SubscribeEvent
        public static void onLevelTick(TickEvent.LevelTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            if (event.level.m_5776_()) return;
            
            // Let the server-side controller handler process this level
            SmartControllerServerHandler.tick(event.level);
        }
    }
}
