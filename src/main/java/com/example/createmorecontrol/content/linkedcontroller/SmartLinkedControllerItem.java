/*
 * Holds the controller's on/off flag and its frequency items in the stack's tag, and reacts to
 * use. A use on a Redstone Link block by a player with m_36326_ true and m_6144_ false is consumed
 * and puts the item on a 2-tick cooldown. Any other use falls through to m_7203_, which on the
 * client either opens the frequency screen (m_6144_ true) or flips the active flag and sends the
 * tag to the server. The static helpers read and write that tag and are shared with the menu, the
 * renderer and callers that need a button's two frequencies.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.example.createmorecontrol.AllPackets;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerSettingsPacket;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.items.ItemStackHandler;

public class SmartLinkedControllerItem extends Item implements MenuProvider {

    /**
     * Key of a list of compound tags holding one saved item per frequency slot, in slot order, so
     * button n owns entries 2n and 2n+1.
     */
    public static final String NBT_FREQUENCIES = "FrequencyItems";
    public static final String NBT_ACTIVE = "Active";

    public SmartLinkedControllerItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("§7Right Click §fto activate/deactivate"));
        tooltip.add(Component.m_237113_("§7Shift + Right Click §fto configure"));
        if (isActive(stack)) {
            tooltip.add(Component.m_237113_("§eACTIVE - Movement locked"));
        }
        tooltip.add(Component.m_237113_("§71028 keybinds with dual frequencies"));
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Player player = ctx.m_43723_();
        // With no player the use is passed on untouched, so nothing below has to handle a null
        // player.
        if (player == null) {
            return InteractionResult.PASS;
        }
        Level world = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState hitState = world.m_8055_(pos);
        // Only a Redstone Link hit with m_36326_ true and m_6144_ false is taken here; m_6144_
        // true on a link, or any other block, goes on to m_7203_.
        if (player.m_36326_() && !player.m_6144_() && AllBlocks.REDSTONE_LINK.has(hitState)) {
            if (world.f_46443_)
                toggleBindMode(ctx.m_8083_());
            // Applies on both sides, while the bind-mode call above runs only when world.f_46443_
            // is set.
            player.m_36335_().m_41524_(this, 2);
            return InteractionResult.SUCCESS;
        }
        // Falls back to the plain use path and returns only that path's result, dropping the stack
        // from its holder.
        return m_7203_(world, player, ctx.m_43724_()).m_19089_();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);
        // All work happens in the f_46443_ branch, the only one that reaches the client-only
        // screen method; the other branch returns the stack unchanged and gets the new flag
        // through the packet sent by toggleActive.
        if (world.f_46443_) {
            if (player.m_6144_()) {
                openFrequencyScreen(heldItem);
                return InteractionResultHolder.m_19090_(heldItem);
            }
            toggleActive(heldItem, player, world);
            return InteractionResultHolder.m_19090_(heldItem);
        }
        return InteractionResultHolder.m_19098_(heldItem);
    }

    private void toggleActive(ItemStack stack, Player player, Level world) {
        // The old value picks the message, so false before means the controller is now active and
        // the message says so.
        boolean currentActive = isActive(stack);
        setActive(stack, !currentActive);
        // setActive must run first so the tag sent already holds the new flag; the whole tag is
        // sent, frequency list included.
        AllPackets.sendToServer(new SmartControllerSettingsPacket(stack.m_41784_().m_6426_()));
        if (!currentActive) {
            player.m_5661_(Component.m_237113_("§eController ACTIVE§r - Movement locked"), true);
        } else {
            player.m_5661_(Component.m_237113_("§7Controller OFF§r"), true);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void openKeybindScreen(ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new SmartControllerSettingsScreen(mc.f_91080_, stack));
    }

    @OnlyIn(Dist.CLIENT)
    private void openFrequencyScreen(ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new SmartLinkedControllerFrequencyScreen(mc.f_91080_, stack));
    }

    @OnlyIn(Dist.CLIENT)
    private void toggleBindMode(BlockPos pos) {
    }

    public static boolean isActive(ItemStack stack) {
        // A stack with no tag, or a tag without the key, reads as inactive, and reading never
        // creates a tag.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(NBT_ACTIVE);
    }

    public static void setActive(ItemStack stack, boolean active) {
        // m_41784_ creates the tag when it is missing, so this also works on a fresh stack.
        stack.m_41784_().m_128379_(NBT_ACTIVE, active);
    }

    // 1028 pairs × 2 = 2056 slots
    public static ItemStackHandler getFrequencyItems(ItemStack stack) {
        // A new handler is built on every call, so edits to it reach the stack only through
        // setFrequencyItems.
        int slots = SmartControllerSettings.BUTTON_COUNT * 2;
        ItemStackHandler handler = new ItemStackHandler(slots);
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(NBT_FREQUENCIES)) {
            // Type 10 selects compound entries; entries past the slot count are ignored and slots
            // past the list's end stay empty, so a 3-entry list fills only slots 0 to 2.
            ListTag list = tag.m_128437_(NBT_FREQUENCIES, 10);
            for (int i = 0; i < Math.min(list.size(), slots); i++) {
                handler.setStackInSlot(i, ItemStack.m_41712_(list.m_128728_(i)));
            }
        }
        return handler;
    }

    public static void setFrequencyItems(ItemStack stack, ItemStackHandler handler) {
        ListTag list = new ListTag();
        // Every slot is written, empty ones too, so list position i always matches slot i when
        // getFrequencyItems reads it back.
        for (int i = 0; i < handler.getSlots(); i++) {
            CompoundTag itemTag = new CompoundTag();
            handler.getStackInSlot(i).m_41739_(itemTag);
            list.add(itemTag);
        }
        // Replaces the whole list rather than merging with what was stored.
        stack.m_41784_().m_128365_(NBT_FREQUENCIES, list);
    }

    /**
     * Precondition: buttonIndex is in 0..1027. Unlike getFrequency, this method does no range check.
     */
    public static Frequency[] toFrequency(ItemStack controller, int buttonIndex) {
        ItemStackHandler frequencyItems = getFrequencyItems(controller);
        Frequency[] pair = new Frequency[2];
        // Example: button 5 reads slots 10 and 11.
        pair[0] = Frequency.of(frequencyItems.getStackInSlot(buttonIndex * 2));
        pair[1] = Frequency.of(frequencyItems.getStackInSlot(buttonIndex * 2 + 1));
        return pair;
    }

    public static Frequency getFrequency(ItemStack controller, int buttonIndex, int slotOffset) {
        ItemStackHandler frequencyItems = getFrequencyItems(controller);
        // slotOffset 0 picks a button's first frequency and 1 its second; button 3 with offset 1
        // gives slot 7.
        int slot = buttonIndex * 2 + slotOffset;
        // An out-of-range slot gives null instead of an exception, so callers must check for null.
        if (slot < 0 || slot >= frequencyItems.getSlots()) {
            return null;
        }
        return Frequency.of(frequencyItems.getStackInSlot(slot));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // The menu loads and saves the frequencies of the main-hand stack from m_21205_.
        ItemStack heldItem = player.m_21205_();
        return SmartLinkedControllerMenu.create(id, inv, heldItem);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("item.createmorecontrol.smart_linked_controller");
    }
}
