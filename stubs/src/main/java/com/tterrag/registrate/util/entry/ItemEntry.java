// Stand-in for Registrate's ItemEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemEntry<T extends Item> extends RegistryEntry<T> {
    public ItemEntry(RegistryObject<T> delegate) { super(delegate); }
}
