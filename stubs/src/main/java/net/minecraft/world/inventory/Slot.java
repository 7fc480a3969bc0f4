// Stand-in for Minecraft's Slot: one place of an inventory in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(Inventory container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getSlotIndex() { return slot; }
    public ItemStack getItem() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !getItem().m_41619_(); }
    public boolean m_6659_() { return true; }
}
