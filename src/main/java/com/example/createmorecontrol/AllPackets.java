/*
 * Creates one Forge SimpleChannel named createmorecontrol:main and registers two message types on
 * it, each with encode, decode and handle methods; the two sendToServer overloads post either
 * message to the server.
 */
package com.example.createmorecontrol;

import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerInputPacket;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerSettingsPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class AllPackets {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptors compare the peer's version to "1", so a peer reporting any other string is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(CreateMoreControlMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids follow registration order: the input packet gets 0 and the settings packet gets 1, so
     * both sides must register in the same order for the ids to match.
     */
    private static int packetId = 0;

    public static void register(IEventBus modEventBus) {
        CHANNEL.registerMessage(packetId++,
                SmartControllerInputPacket.class,
                SmartControllerInputPacket::encode,
                SmartControllerInputPacket::decode,
                SmartControllerInputPacket::handle);

        CHANNEL.registerMessage(packetId++,
                SmartControllerSettingsPacket.class,
                SmartControllerSettingsPacket::encode,
                SmartControllerSettingsPacket::decode,
                SmartControllerSettingsPacket::handle);
    }

    public static void sendToServer(SmartControllerInputPacket packet) {
        // SERVER.noArg() targets the server, so these helpers are meant for the client side.
        CHANNEL.send(PacketDistributor.SERVER.noArg(), packet);
    }

    public static void sendToServer(SmartControllerSettingsPacket packet) {
        CHANNEL.send(PacketDistributor.SERVER.noArg(), packet);
    }
}
