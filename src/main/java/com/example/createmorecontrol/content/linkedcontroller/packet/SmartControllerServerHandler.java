/*
 * Turns controller button inputs into Create redstone link signals by registering transmit-only
 * link entries in Create's link network. Entries are kept in a three-level map, from level to
 * player UUID to frequency pair, so repeated input on the same pair updates one entry instead of
 * adding another. handleButtonInput creates, refreshes or removes entries as packets arrive, while
 * tick, called per level, counts each entry down and drops any not refreshed within TIMEOUT_TICKS
 * calls. A held signal therefore lasts only while new inputs keep arriving.
 */
package com.example.createmorecontrol.content.linkedcontroller.packet;

import com.example.createmorecontrol.content.linkedcontroller.ButtonConfiguration;
import com.example.createmorecontrol.content.linkedcontroller.SmartControllerSettings;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;
import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemStackHandler;

public class SmartControllerServerHandler {

    /**
     * Lifetime of an entry in tick calls: a refresh sets it to 2, the next tick leaves 1 (still
     * alive), and the one after leaves 0, so the entry is removed.
     */
    private static final int TIMEOUT_TICKS = 2;
    /**
     * Keyed weakly by level so a level's data can be dropped once nothing else holds that level;
     * the inner maps are plain HashMaps created on first input.
     */
    private static final Map<LevelAccessor, Map<UUID, Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry>>> receivedInputs = new WeakHashMap<>();

    /**
     * Each index in the list is handled on its own; pos is the player's current position, given to
     * new entries and written into refreshed ones.
     */
    public static void handleButtonInput(ServerPlayer player, ItemStack stack, List<Integer> buttonIndices, boolean pressed) {
        SmartControllerSettings settings = SmartControllerSettings.fromItemStack(stack);
        LevelAccessor level = player.m_9236_();
        UUID playerId = player.m_20148_();
        BlockPos pos = player.m_20183_();

        ItemStackHandler frequencyItems = SmartLinkedControllerItem.getFrequencyItems(stack);
        Map<UUID, Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry>> playerInputs = receivedInputs.computeIfAbsent(level, l -> new HashMap<>());
        Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry> activeEntries = playerInputs.computeIfAbsent(playerId, uuid -> new HashMap<>());

        System.out.println("[SmartController] Processing " + buttonIndices.size() + " button(s), pressed=" + pressed);

        for (int index : buttonIndices) {
            // This check must come before the slot math below, since a negative or too-large index
            // would address the wrong frequency slots.
            if (index < 0 || index >= SmartControllerSettings.BUTTON_COUNT) {
                System.out.println("[SmartController] Invalid button index: " + index);
                continue;
            }

            ButtonConfiguration config = settings.getButtonConfig(index);
            if (config == null) {
                System.out.println("[SmartController] Config null for button " + index);
                continue;
            }

            // Determine redstone strength to transmit
            int transmittedStrength = 0;
            // Digital and button modes map pressed to 15 or 0; other modes send the config's
            // current strength whatever the pressed flag is, so an analog value of 0 acts as a
            // release.
            if (config.getMode() == ButtonConfiguration.InputMode.DIGITAL ||
                    config.getMode() == ButtonConfiguration.InputMode.CONTROLLER_BUTTON) {
                // Digital or button mode: simple on/off
                transmittedStrength = pressed ? 15 : 0;
            } else {
                // Analog modes: strength from analog value
                transmittedStrength = config.getCurrentRedstoneStrength();
            }

            // Each button owns two adjacent frequency slots; button 3 uses slots 6 and 7.
            int slotIndex1 = index * 2;
            int slotIndex2 = index * 2 + 1;
            // Checking the higher slot is enough, since the lower one is one less.
            if (slotIndex2 >= frequencyItems.getSlots()) {
                System.out.println("[SmartController] Slot out of range: " + slotIndex2);
                continue;
            }

            ItemStack freqStack1 = frequencyItems.getStackInSlot(slotIndex1);
            ItemStack freqStack2 = frequencyItems.getStackInSlot(slotIndex2);
            System.out.println("[SmartController] Button " + index + ": stack1=" + freqStack1.m_41720_() + ", stack2=" + freqStack2.m_41720_() + ", strength=" + transmittedStrength);
            if (freqStack1.m_41619_() && freqStack2.m_41619_()) {
                System.out.println("[SmartController] Button " + index + " has no frequency items");
                continue;
            }

            // When one slot is empty the other stack fills both halves of the pair; with only slot
            // 7 filled, the key becomes (stack 7, stack 7).
            if (freqStack1.m_41619_()) {
                freqStack1 = freqStack2;
            }
            if (freqStack2.m_41619_()) {
                freqStack2 = freqStack1;
            }

            Couple<RedstoneLinkNetworkHandler.Frequency> frequencyKey = Couple.create(
                    RedstoneLinkNetworkHandler.Frequency.of(freqStack1),
                    RedstoneLinkNetworkHandler.Frequency.of(freqStack2)
            );

            // The pair is the map key, so two buttons with the same frequency items share one
            // entry and the later input sets its strength.
            ManualFrequencyEntry entry = activeEntries.get(frequencyKey);
            if (transmittedStrength > 0) {
                if (entry == null) {
                    entry = new ManualFrequencyEntry(pos, frequencyKey, transmittedStrength);
                    activeEntries.put(frequencyKey, entry);
                    // The entry is stored in the map before addToNetwork so tick can find and
                    // expire it later.
                    Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, entry);
                    System.out.println("[SmartController] Added new entry to network with strength " + transmittedStrength);
                } else {
                    entry.setStrength(transmittedStrength);
                    entry.updatePosition(pos);
                    System.out.println("[SmartController] Updated entry strength to " + transmittedStrength);
                }
                // Called for both new and refreshed entries so receivers on this frequency see the
                // new strength straight away.
                Create.REDSTONE_LINK_NETWORK_HANDLER.updateNetworkOf(level, entry);
            } else {
                if (entry != null) {
                    activeEntries.remove(frequencyKey);
                    // expireSoon caps the remaining ticks at 1 before removal, so the entry
                    // reports not alive after one more decrement.
                    entry.expireSoon();
                    Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, entry);
                    System.out.println("[SmartController] Removed entry from network (key released)");
                }
            }
        }
    }

    /**
     * Must be called regularly for each level, as it is the only place entries age out; a level
     * with no stored inputs returns at once.
     */
    public static void tick(LevelAccessor level) {
        Map<UUID, Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry>> playerInputs = receivedInputs.get(level);
        if (playerInputs == null || playerInputs.isEmpty()) {
            return;
        }
        List<UUID> toRemovePlayers = new ArrayList<>();
        for (Map.Entry<UUID, Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry>> entry : playerInputs.entrySet()) {
            Map<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry> activeEntries = entry.getValue();
            // Keys and players are gathered into lists and removed after each loop, since removing
            // from a HashMap while iterating its entry set throws ConcurrentModificationException.
            List<Couple<RedstoneLinkNetworkHandler.Frequency>> toRemoveKeys = new ArrayList<>();
            for (Map.Entry<Couple<RedstoneLinkNetworkHandler.Frequency>, ManualFrequencyEntry> freqEntry : activeEntries.entrySet()) {
                ManualFrequencyEntry e = freqEntry.getValue();
                e.decrement();
                if (!e.isAlive()) {
                    Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, e);
                    toRemoveKeys.add(freqEntry.getKey());
                }
            }
            for (Couple<RedstoneLinkNetworkHandler.Frequency> key : toRemoveKeys) {
                activeEntries.remove(key);
            }
            // A player whose entries have all expired is dropped, and the level's map goes too
            // once no players are left.
            if (activeEntries.isEmpty()) {
                toRemovePlayers.add(entry.getKey());
            }
        }
        for (UUID uuid : toRemovePlayers) {
            playerInputs.remove(uuid);
        }
        if (playerInputs.isEmpty()) {
            receivedInputs.remove(level);
        }
    }

    /**
     * A transmit-only link: it never listens, ignores any received strength, and stays alive while
     * its countdown is above zero.
     */
    private static final class ManualFrequencyEntry implements IRedstoneLinkable {
        private BlockPos position;
        private final Couple<RedstoneLinkNetworkHandler.Frequency> key;
        private int strength;
        private int remainingTicks;

        private ManualFrequencyEntry(BlockPos position, Couple<RedstoneLinkNetworkHandler.Frequency> key, int strength) {
            this.position = position;
            this.key = key;
            this.strength = strength;
            this.remainingTicks = TIMEOUT_TICKS;
        }

        @Override
        public int getTransmittedStrength() {
            return strength;
        }

        @Override
        public void setReceivedStrength(int power) {}

        @Override
        public boolean isListening() {
            return false;
        }

        @Override
        public boolean isAlive() {
            return remainingTicks > 0;
        }

        @Override
        public Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey() {
            return key;
        }

        @Override
        public BlockPos getLocation() {
            return position;
        }

        /**
         * setStrength and updatePosition both reset the countdown, so either one counts as a
         * refresh.
         */
        public void setStrength(int strength) {
            this.strength = strength;
            this.remainingTicks = TIMEOUT_TICKS;
        }

        public void updatePosition(BlockPos position) {
            this.position = position;
            this.remainingTicks = TIMEOUT_TICKS;
        }

        public void decrement() {
            remainingTicks--;
        }

        public void expireSoon() {
            remainingTicks = Math.min(remainingTicks, 1);
        }
    }
}
