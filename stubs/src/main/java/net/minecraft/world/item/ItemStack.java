// Stand-in for Minecraft's ItemStack: an item, a count and a tag, saved and loaded through the item registry.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    /** The air item that an empty stack holds. */
    public static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack(AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item == null ? AIR : item;
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? AIR : item; }
    public boolean m_41619_() { return item == AIR || count <= 0; }

    public int getCount() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }

    /**
     * Unlike the game's stack, a tag that is present but empty still counts as one.
     */
    public boolean m_41782_() { return !m_41619_() && tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation key = BuiltInRegistries.ITEM.m_7981_(m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        // The count is saved as an int here, where the game saves it as a byte.
        out.m_128405_("Count", getCount());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = BuiltInRegistries.ITEM.getValue(ResourceLocation.parse(in.m_128461_("id")));
        if (item == null || item == AIR) return f_41583_;
        // Reads the count as an int to match how this stub saves it; the game reads a byte.
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    public Component m_41786_() { return Component.m_237115_(m_41720_().getDescriptionId()); }

    @Override
    public String toString() { return getCount() + " " + m_41720_(); }
}
