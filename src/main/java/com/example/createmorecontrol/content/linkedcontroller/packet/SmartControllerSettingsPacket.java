/*
 * Sends a controller's settings as an NBT tag from client to server, where they are written onto
 * the controller stack the player holds. decode turns a missing tag into an empty one so handle
 * never sees null. handle keeps only the NBT_ACTIVE, NBT_FREQUENCIES and
 * SmartControllerSettings.NBT_KEY entries of the received tag, applies them to the stack, then
 * calls m_6596_ and m_38946_.
 */
package com.example.createmorecontrol.content.linkedcontroller.packet;

import com.example.createmorecontrol.content.linkedcontroller.SmartControllerSettings;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SmartControllerSettingsPacket {
    private final CompoundTag controllerTag;

    public SmartControllerSettingsPacket(CompoundTag tag) {
        this.controllerTag = tag;
    }

    public static void encode(SmartControllerSettingsPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.controllerTag);
    }

    public static SmartControllerSettingsPacket decode(FriendlyByteBuf buf) {
        CompoundTag tag = buf.m_130260_();
        if (tag == null) {
            tag = new CompoundTag();
        }
        return new SmartControllerSettingsPacket(tag);
    }

    public static void handle(SmartControllerSettingsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no player whose stack could be changed, so the packet is
            // ignored.
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            // Same stack choice as the input packet: m_21205_ first, then m_21206_, otherwise
            // nothing is written.
            if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) {
                stack = player.m_21206_();
                if (!(stack.m_41720_() instanceof SmartLinkedControllerItem)) return;
            }
            // Take only the controller's own keys from the sent tag; the rest of the stack's tag stays
            msg.controllerTag.m_128431_().retainAll(List.of(SmartLinkedControllerItem.NBT_ACTIVE,
                    SmartLinkedControllerItem.NBT_FREQUENCIES, SmartControllerSettings.NBT_KEY));
            stack.m_41784_().m_128391_(msg.controllerTag);
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_(); // sync to client
        });
        ctx.get().setPacketHandled(true);
    }
}
