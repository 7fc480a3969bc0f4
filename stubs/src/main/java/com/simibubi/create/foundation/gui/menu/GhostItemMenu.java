// Stand-in for Create's GhostItemMenu (with its MenuBase): a menu over a content holder's ghost slots and the player's inventory.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.items.ItemStackHandler;

public abstract class GhostItemMenu<T> extends AbstractContainerMenu {
    public Inventory playerInventory;
    public T contentHolder;
    public ItemStackHandler ghostInventory;

    /** The client's menu: the content holder comes from the extra data the server sent. */
    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData) {
        super(type, id);
        init(inv, createOnClient(extraData));
    }

    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, T contentHolder) {
        super(type, id);
        init(inv, contentHolder);
    }

    private void init(Inventory inv, T contentHolder) {
        this.playerInventory = inv;
        this.contentHolder = contentHolder;
        initAndReadInventory(contentHolder);
        addSlots();
        m_38946_();
    }

    protected abstract T createOnClient(FriendlyByteBuf extraData);

    protected void initAndReadInventory(T contentHolder) {
        ghostInventory = createGhostInventory();
    }

    protected abstract ItemStackHandler createGhostInventory();

    protected abstract void addSlots();

    protected abstract void saveData(T contentHolder);

    protected abstract boolean allowRepeats();

    /** The three inventory rows, then the hotbar 58 pixels below the given corner. */
    protected void addPlayerSlots(int x, int y) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(playerInventory, 9 + row * 9 + col, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(playerInventory, col, x + col * 18, y + 58));
    }

    /** The server saves the ghost slots into the content holder when the menu closes. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        if (!player.m_9236_().f_46443_) saveData(contentHolder);
    }
}
