// Stand-in for Registrate's MenuEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.RegistryObject;

public class MenuEntry<T extends AbstractContainerMenu> extends RegistryEntry<MenuType<T>> {
    public MenuEntry(RegistryObject<MenuType<T>> delegate) { super(delegate); }
}
