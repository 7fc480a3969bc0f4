// Stand-in for Create's RedstoneLinkNetworkHandler: per level and frequency pair, listeners receive the strongest live transmitter.
package com.simibubi.create.content.redstone.link;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.HashMap;
import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RedstoneLinkNetworkHandler {
    private final Map<LevelAccessor, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> networks = new WeakHashMap<>();

    public Set<IRedstoneLinkable> networkOf(LevelAccessor level, IRedstoneLinkable actor) {
        return networks.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(actor.getNetworkKey(), k -> new LinkedHashSet<>());
    }

    public void addToNetwork(LevelAccessor level, IRedstoneLinkable actor) {
        networkOf(level, actor).add(actor);
        updateNetworkOf(level, actor);
    }

    public void removeFromNetwork(LevelAccessor level, IRedstoneLinkable actor) {
        networkOf(level, actor).remove(actor);
        updateNetworkOf(level, actor);
    }

    public void updateNetworkOf(LevelAccessor level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = networkOf(level, actor);
        int power = 0;
        for (IRedstoneLinkable member : network) {
            // Dead members are only skipped and distance is never checked here; Create also drops
            // dead or unloaded members and links only within its configured range.
            if (member.isAlive() && !member.isListening()) power = Math.max(power, member.getTransmittedStrength());
        }
        for (IRedstoneLinkable member : network) {
            if (member.isListening()) member.setReceivedStrength(power);
        }
    }

    /** A frequency is the item of a stack; equal items give equal frequencies. */
    public static class Frequency {
        public static final Frequency EMPTY = new Frequency(ItemStack.AIR);
        private final Item item;

        private Frequency(Item item) { this.item = item; }

        public static Frequency of(ItemStack stack) { return stack.m_41619_() ? EMPTY : new Frequency(stack.m_41720_()); }

        @Override public boolean equals(Object o) { return o instanceof Frequency f && f.item == item; }
        @Override public int hashCode() { return Objects.hashCode(item); }
    }
}
