/*
 * Drives SmartLinkedControllerItem through the client and server players of the shared
 * StandInGame. It checks the active toggle, the frequency screen, clicks on blocks, the tooltip,
 * movement locking, the active item property and frequency lookups. Before each test, the open
 * screen, sneaking, the selected slot and build permission are reset on both players, slot 0 gets
 * a fresh controller and slot 40, the offhand, gets an empty stack. Toggles go through
 * game.useItem and are then checked on both game.player and game.serverPlayer, since the change
 * must reach the server stack too.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import static com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem.isActive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.AllItems;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class SmartLinkedControllerItemTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private final StandInGame game = StandInGame.get();
    private final SmartLinkedControllerItem item = AllItems.SMART_LINKED_CONTROLLER.get();

    @BeforeEach
    void holdAnInactiveController() {
        game.minecraft.m_91152_(null);
        game.setSneaking(false);
        // Index 0 on both sides makes slot 0, which give fills below, the main-hand stack for
        // client and server alike.
        game.player.m_150109_().selected = game.serverPlayer.m_150109_().selected = 0;
        game.player.mayBuild = game.serverPlayer.mayBuild = true;
        game.give(0, new ItemStack(item));
        game.give(40, ItemStack.f_41583_);
    }

    private String actionBar() {
        return game.minecraft.f_91065_.overlayMessage.getString();
    }

    @Test
    void rightClickTogglesOnTheClientAndTheSettingsPacketSyncsTheServer() {
        // Used on the server level directly, the item returns PASS and the server stack keeps
        // m_41782_ false; only the client use below changes state.
        assertEquals(InteractionResult.PASS, item.m_7203_(game.serverLevel, game.serverPlayer, MAIN).m_19089_());
        assertFalse(game.serverPlayer.m_21205_().m_41782_());

        assertEquals(InteractionResult.SUCCESS, game.useItem(MAIN));
        assertTrue(isActive(game.player.m_21205_()));
        assertTrue(isActive(game.serverPlayer.m_21205_()));
        assertEquals("§eController ACTIVE§r - Movement locked", actionBar());

        // The packet sets the controller's own data; the rest of the server stack's tag stays.
        game.serverPlayer.m_21205_().m_41783_().m_128359_("Note", "server's own");
        game.useItem(MAIN);
        assertFalse(isActive(game.player.m_21205_()));
        assertFalse(isActive(game.serverPlayer.m_21205_()));
        assertEquals("server's own", game.serverPlayer.m_21205_().m_41783_().m_128461_("Note"));
        assertEquals("§7Controller OFF§r", actionBar());

        ItemStack stick = new ItemStack(StandInGame.vanillaItem("stick"));
        // Only the server's slot 0 changes while the client still holds a controller, so the next
        // use toggles there, the stick gets no data and the server's m_21206_ stays without a tag.
        game.serverPlayer.m_150109_().setItem(0, stick);
        game.useItem(MAIN);
        assertTrue(isActive(game.player.m_21205_()));
        assertFalse(stick.m_41782_());
        assertNull(game.serverPlayer.m_21206_().m_41783_());
    }

    @Test
    void sneakRightClickOpensTheFrequencyScreen() {
        game.setSneaking(true);
        game.useItem(MAIN);
        SmartLinkedControllerFrequencyScreen screen = assertInstanceOf(SmartLinkedControllerFrequencyScreen.class, game.minecraft.f_91080_);
        assertTrue(screen.getWidgets().stream().anyMatch(b -> b.getMessage().getString().equals("Page 1/129")));
        assertFalse(isActive(game.player.m_21205_()));
    }

    @Test
    void aClickOnARedstoneLinkIsConsumedWithACooldownAndAnyOtherBlockToggles() {
        BlockPos link = new BlockPos(5, 64, 5);
        game.placeBlock(link, com.simibubi.create.AllBlocks.REDSTONE_LINK.get().defaultBlockState());
        // A click on a redstone link is used up: SUCCESS is returned, yet neither stack turns
        // active.
        assertEquals(InteractionResult.SUCCESS, game.useItemOn(link));
        assertFalse(isActive(game.player.m_21205_()) || isActive(game.serverPlayer.m_21205_()));
        // After one tick the cooldown is on for both players; after a second tick the client's has
        // already run out.
        game.tick();
        assertTrue(game.player.m_36335_().isOnCooldown(item) && game.serverPlayer.m_36335_().isOnCooldown(item));
        game.tick();
        assertFalse(game.player.m_36335_().isOnCooldown(item));

        game.useItemOn(new BlockPos(6, 64, 5));
        assertTrue(isActive(game.player.m_21205_()) && isActive(game.serverPlayer.m_21205_()));
        // Without build permission the click on the link is not consumed: it toggles the active
        // controller off and starts no cooldown.
        game.player.mayBuild = game.serverPlayer.mayBuild = false;
        game.useItemOn(link);
        assertFalse(isActive(game.player.m_21205_()) || isActive(game.serverPlayer.m_21205_()));
        assertFalse(game.player.m_36335_().isOnCooldown(item));
    }

    @Test
    void tooltipSaysMovementIsLockedOnlyWhileActive() {
        List<String> lines = new ArrayList<>(List.of("§7Right Click §fto activate/deactivate",
                "§7Shift + Right Click §fto configure", "§71028 keybinds with dual frequencies"));
        assertEquals(lines, tooltip());
        game.useItem(MAIN);
        // The ACTIVE line goes in at index 2, between the configure hint and the keybind count,
        // only while the held stack is active.
        lines.add(2, "§eACTIVE - Movement locked");
        assertEquals(lines, tooltip());
    }

    /**
     * m_7373_ fills the list for the client's held stack; the strings keep their § colour codes,
     * as the expected lines show.
     */
    private List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(game.player.m_21205_(), game.clientLevel, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void anActiveControllerLocksMovementAndTheMainHandDecides() {
        List<Object> held = List.of(true, true, true, true, true, true, 1f, 1f);
        List<Object> locked = List.of(false, false, false, false, false, false, 0f, 0f);
        ItemStack active = new ItemStack(item);
        SmartLinkedControllerItem.setActive(active, true);

        // An active controller in the offhand does nothing while the main hand holds an inactive
        // controller.
        game.give(40, active);
        assertEquals(held, inputAfterTick());
        game.useItem(MAIN);
        assertEquals(locked, inputAfterTick());
        // With a stick in the main hand the offhand's active controller takes over and keeps the
        // lock; emptying the offhand then frees movement.
        game.give(0, new ItemStack(StandInGame.vanillaItem("stick")));
        assertEquals(locked, inputAfterTick());
        game.give(40, ItemStack.f_41583_);
        assertEquals(held, inputAfterTick());
    }

    /**
     * Sets six boolean input fields to true and two float fields to 1, ticks, then returns them in
     * that order, so a lock shows as values the tick reset.
     */
    private List<Object> inputAfterTick() {
        Input in = game.player.input;
        in.f_108568_ = in.f_108569_ = in.f_108570_ = in.f_108571_ = in.f_108572_ = in.f_108573_ = true;
        in.f_108567_ = in.f_108566_ = 1f;
        game.tick();
        return List.of(in.f_108568_, in.f_108569_, in.f_108570_, in.f_108571_, in.f_108572_, in.f_108573_, in.f_108567_, in.f_108566_);
    }

    @Test
    void theActivePropertyReadsOneOnlyForAnActiveStack() {
        ItemProperties.PropertyFunction active = ItemProperties.getProperty(item, new ResourceLocation("createmorecontrol", "active"));
        assertEquals(0f, active.call(game.player.m_21205_(), game.clientLevel, game.player, 0));
        game.useItem(MAIN);
        assertEquals(1f, active.call(game.player.m_21205_(), game.clientLevel, game.player, 0));
    }

    @Test
    void buttonNTakesFrequencySlots2nAnd2nPlusOne() {
        ItemStack stack = new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get());
        ItemStackHandler items = SmartLinkedControllerItem.getFrequencyItems(stack);
        assertEquals(2056, items.getSlots());
        ItemStack redstone = new ItemStack(StandInGame.vanillaItem("redstone")), diamond = new ItemStack(StandInGame.vanillaItem("diamond"));
        // Button n uses slots 2n and 2n + 1: slots 10 and 11 are button 5's two channels, and 2055
        // = 2 × 1027 + 1 is button 1027's second, the last of the 2056 slots.
        items.setStackInSlot(10, redstone);
        items.setStackInSlot(11, diamond);
        items.setStackInSlot(2055, redstone);
        SmartLinkedControllerItem.setFrequencyItems(stack, items);

        assertEquals(Frequency.of(redstone), SmartLinkedControllerItem.getFrequency(stack, 5, 0));
        assertEquals(Frequency.of(diamond), SmartLinkedControllerItem.getFrequency(stack, 5, 1));
        // An empty slot gives Frequency.EMPTY, while buttons outside 0 to 1027, such as 1028 or
        // -1, give null.
        assertEquals(Frequency.EMPTY, SmartLinkedControllerItem.getFrequency(stack, 6, 0));
        assertEquals(Frequency.of(redstone), SmartLinkedControllerItem.getFrequency(stack, 1027, 1));
        assertNull(SmartLinkedControllerItem.getFrequency(stack, 1028, 0));
        assertNull(SmartLinkedControllerItem.getFrequency(stack, -1, 1));
    }
}
