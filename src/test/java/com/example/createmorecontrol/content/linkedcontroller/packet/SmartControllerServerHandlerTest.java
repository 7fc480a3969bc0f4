/*
 * Sends SmartControllerInputPacket from the client and reads the strength that listening Link
 * members in the server level's redstone link network receive. controller sets up a stack with
 * button 0 configured and items on buttons 0, 2 and 3, hold places stacks in both hands on both
 * sides, and send packs button indices with one pressed flag. Each Link joins the network for its
 * own frequency pair, so its power shows whether a button transmits on exactly that pair.
 */
package com.example.createmorecontrol.content.linkedcontroller.packet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.example.createmorecontrol.AllItems;
import com.example.createmorecontrol.AllPackets;
import com.example.createmorecontrol.content.linkedcontroller.ButtonConfiguration;
import com.example.createmorecontrol.content.linkedcontroller.SmartControllerSettings;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;
import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

public class SmartControllerServerHandlerTest {
    static final StandInGame game = StandInGame.get();

    /** A redstone link in receive mode on the server level. */
    public static class Link implements IRedstoneLinkable {
        public int power;
        private final Couple<Frequency> key;

        public Link(String first, String second) {
            key = Couple.create(Frequency.of(item(first)), Frequency.of(item(second)));
            // Joining at once also sets power from the network's current strongest transmitter.
            Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(game.serverLevel, this);
        }

        /**
         * Transmits 0 and always listens, so a Link never adds power of its own.
         */
        public int getTransmittedStrength() { return 0; }
        public void setReceivedStrength(int power) { this.power = power; }
        public boolean isListening() { return true; }
        public boolean isAlive() { return true; }
        public Couple<Frequency> getNetworkKey() { return key; }
        public BlockPos getLocation() { return new BlockPos(0, 64, 0); }
    }

    /**
     * An empty name gives the empty stack, which Frequency.of turns into Frequency.EMPTY.
     */
    static ItemStack item(String name) {
        return name.isEmpty() ? ItemStack.f_41583_ : new ItemStack(StandInGame.vanillaItem(name));
    }

    /** A controller with button 0 bound to key on (redstone, diamond); buttons 2 and 3 on (emerald, none) and (none, gold_ingot). */
    public static ItemStack controller(boolean active, int key, boolean toggle) {
        ItemStack stack = new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get());
        SmartLinkedControllerItem.setActive(stack, active);
        SmartControllerSettings settings = new SmartControllerSettings();
        ButtonConfiguration button = new ButtonConfiguration(key, "K");
        button.setToggle(toggle);
        settings.setButtonConfig(0, button);
        SmartControllerSettings.saveToItemStack(stack, settings);
        // Button n uses slots 2n and 2n + 1: slots 0 and 1 make button 0 (redstone, diamond), 4 is
        // button 2's first channel, 7 is button 3's second, and button 1, slots 2 and 3, stays
        // empty.
        ItemStackHandler items = SmartLinkedControllerItem.getFrequencyItems(stack);
        items.setStackInSlot(0, item("redstone"));
        items.setStackInSlot(1, item("diamond"));
        items.setStackInSlot(4, item("emerald"));
        items.setStackInSlot(7, item("gold_ingot"));
        SmartLinkedControllerItem.setFrequencyItems(stack, items);
        return stack;
    }

    /** Main hand (slot 0, selected) and offhand on both sides; then ticks until every transmitter has expired. */
    public static void hold(ItemStack main, ItemStack offhand) {
        game.minecraft.m_91152_(null);
        game.player.m_150109_().selected = game.serverPlayer.m_150109_().selected = 0;
        game.give(0, main);
        game.give(40, offhand);
        game.ticks(3);
    }

    static void send(boolean pressed, Integer... buttons) {
        AllPackets.sendToServer(new SmartControllerInputPacket(List.of(buttons), pressed));
    }

    @Test
    void inputPacketReachesTheHeldControllerAndSkipsButtonsItCannotSend() {
        Link link = new Link("redstone", "diamond"), swapped = new Link("diamond", "redstone"), none = new Link("", "");
        Link emerald = new Link("emerald", "emerald"), gold = new Link("gold_ingot", "gold_ingot");
        // With no controller held, a press of button 0 reaches no link.
        hold(item("stick"), ItemStack.f_41583_);
        send(true, 0);
        assertEquals(0, link.power);

        // The controller sits in the offhand behind a stick and still answers the packet.
        hold(item("stick"), controller(true, -1, false));
        // -1 and 1028 lie outside buttons 0 to 1027, and empty button 1 reaches nothing, not even
        // the link keyed on two empty frequencies; button 0 lights only the pair in its own order,
        // and buttons 2 and 3, each with one item, light the links keyed on that item twice.
        send(true, -1, 1028, 1, 2, 3, 0);
        assertEquals(List.of(15, 0, 0, 15, 15), List.of(link.power, swapped.power, none.power, emerald.power, gold.power));
        // Releasing button 0 drops its link to 0; button 2, pressed earlier and never released,
        // stays at 15.
        send(false, 0);
        assertEquals(List.of(0, 15), List.of(link.power, emerald.power));
        game.give(40, ItemStack.f_41583_);

        // A count past the indices that the packet holds runs out of bytes instead of sizing a list by it.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(Integer.MAX_VALUE);
        buf.writeInt(0);
        assertThrows(IndexOutOfBoundsException.class, () -> SmartControllerInputPacket.decode(buf));
    }

    @Test
    void transmitterExpiresAtTheEndOfTheSecondServerLevelTickWithoutRefresh() {
        Link link = new Link("redstone", "diamond");
        hold(controller(true, -1, false), ItemStack.f_41583_);
        send(true, 0);
        // Three start-phase level tick events posted alone do not age the transmitter: it still
        // survives the next full tick and only drops on the one after.
        for (int i = 0; i < 3; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, game.serverLevel));
        game.tick();
        assertEquals(15, link.power);
        game.tick();
        assertEquals(0, link.power);
    }
}
