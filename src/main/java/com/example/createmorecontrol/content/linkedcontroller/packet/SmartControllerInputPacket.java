/*
 * Carries one controller input event, a list of button indices plus a single pressed flag, from
 * client to server. encode and decode must write and read in the same order: the list size as an
 * int, then each index as an int, then the flag. handle runs on the server's work queue, picks the
 * sender's controller stack and passes the indices and flag to
 * SmartControllerServerHandler.handleButtonInput, which does all range checks.
 */
package com.example.createmorecontrol.content.linkedcontroller.packet;

import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SmartControllerInputPacket {

    private final List<Integer> buttonIndices;
    private final boolean pressed;

    public SmartControllerInputPacket(List<Integer> buttonIndices, boolean pressed) {
        this.buttonIndices = buttonIndices;
        this.pressed = pressed;
    }

    /**
     * Example: indices [2, 5] with pressed true are written as 2, 2, 5, true.
     */
    public static void encode(SmartControllerInputPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.buttonIndices.size());
        for (int i : msg.buttonIndices) {
            buf.writeInt(i);
        }
        buf.writeBoolean(msg.pressed);
    }

    public static SmartControllerInputPacket decode(FriendlyByteBuf buf) {
        // A size of zero or less never enters the loop and gives an empty list.
        int size = buf.readInt();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            indices.add(buf.readInt());
        }
        boolean pressed = buf.readBoolean();
        return new SmartControllerInputPacket(indices, pressed);
    }

    public static void handle(SmartControllerInputPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lambda runs later through enqueueWork, so setPacketHandled below is called before
        // the input is applied.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                System.out.println("[SmartController] Packet received but player is NULL");
                return;
            }

            System.out.println("[SmartController] Packet received from " + player.m_7755_().getString());

            // The stack from m_21205_ is tried first and m_21206_ only when that one is not a
            // SmartLinkedControllerItem; if neither is, the input is dropped.
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) {
                stack = player.m_21206_();
                if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) {
                    System.out.println("[SmartController] Player not holding controller");
                    return;
                }
            }

            SmartControllerServerHandler.handleButtonInput(player, stack, msg.buttonIndices, msg.pressed);
        });
        ctx.get().setPacketHandled(true);
    }
}
