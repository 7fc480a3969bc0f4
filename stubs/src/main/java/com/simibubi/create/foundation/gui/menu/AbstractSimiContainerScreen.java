// Stand-in for Create's AbstractSimiContainerScreen.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Adds nothing to AbstractContainerScreen, unlike Create's class, which also sets the window's
 * size and offset.
 */
public abstract class AbstractSimiContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public AbstractSimiContainerScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
