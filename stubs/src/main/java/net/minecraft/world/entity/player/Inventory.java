// Stand-in for Minecraft's Inventory: 36 slots, the selected hotbar slot and the offhand (slot 40).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND_SLOT = 40;
    private final ItemStack[] items = new ItemStack[36];
    private ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int slot) {
        if (slot == OFFHAND_SLOT) return offhand;
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot == OFFHAND_SLOT) offhand = stack;
        else items[slot] = stack;
    }

    public ItemStack getSelected() { return items[selected]; }

    /** Marks the inventory for saving; the stand-in keeps no save. */
    public void m_6596_() {
    }
}
