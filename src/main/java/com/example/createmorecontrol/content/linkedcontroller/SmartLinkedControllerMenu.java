/*
 * Backs the configuration screen with a ghost-item inventory loaded from the controller's tag and
 * written back through saveData. Slots for every button are built at once, two per button in the
 * same order as the tag list, and are split into pages of 16 that share screen positions.
 * PagedSlotItemHandler shows only the page held in currentPage, which the screen sets. The menu
 * stays valid while either hand holds a controller, and shift-clicking moves nothing.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.example.createmorecontrol.AllMenuTypes;
import com.simibubi.create.foundation.gui.menu.GhostItemMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class SmartLinkedControllerMenu extends GhostItemMenu<ItemStack> {

    private static final int COLUMNS = 8;
    private static final int ROWS_PER_PAGE = 8;

    /**
     * Read by every paged slot on each visibility check; inside the menu only setCurrentPage
     * changes it.
     */
    private int currentPage = 0;

    public SmartLinkedControllerMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData) {
        super(type, id, inv, extraData);
    }

    public SmartLinkedControllerMenu(MenuType<?> type, int id, Inventory inv, ItemStack filterItem) {
        super(type, id, inv, filterItem);
    }

    public static SmartLinkedControllerMenu create(int id, Inventory inv, ItemStack filterItem) {
        return new SmartLinkedControllerMenu(AllMenuTypes.SMART_LINKED_CONTROLLER.get(), id, inv, filterItem);
    }

    @Override
    protected ItemStackHandler createGhostInventory() {
        // Fills the ghost slots from the stack's tag, two per button.
        return SmartLinkedControllerItem.getFrequencyItems(contentHolder);
    }

    @Override
    protected void addSlots() {
        // Player slots are added first, so the ghost slots follow them in menu order while their
        // handler indices still start at 0.
        addPlayerSlots(8, 100);

        // slot advances in step with the loop, giving button n handler slots 2n and 2n+1, the same
        // order toFrequency and getFrequency read.
        int slot = 0;
        int slotX = 10;
        int slotY = 20;

        // 16 buttons per page, two frequency slots per button
        for (int button = 0; button < SmartControllerSettings.BUTTON_COUNT; button++) {
            // Four buttons a row, 60 px apart, in rows 20 px apart above the player's inventory.
            // Example: button 37 is on page 2 at row 1, column 1, so baseX = 70 and baseY = 40.
            int pageIndex = button / 16;
            int localButton = button % 16;
            int baseX = slotX + localButton % 4 * 60;
            int baseY = slotY + localButton / 4 * 20;

            // The screen draws the button's number at baseX; slot 2n sits 24 px right of it and
            // slot 2n+1 18 px further. Every page reuses the same positions, and only m_6659_
            // keeps the pages apart.
            m_38897_(new PagedSlotItemHandler(this, ghostInventory, slot++, baseX + 24, baseY, pageIndex));
            m_38897_(new PagedSlotItemHandler(this, ghostInventory, slot++, baseX + 42, baseY, pageIndex));
        }
    }

    public void setCurrentPage(int page) {
        // No range check; a page with no matching pageIndex leaves every ghost slot hidden.
        this.currentPage = page;
    }

    private static class PagedSlotItemHandler extends SlotItemHandler {
        private final SmartLinkedControllerMenu menu;
        private final int pageIndex;

        public PagedSlotItemHandler(SmartLinkedControllerMenu menu, ItemStackHandler handler, int index, int xPosition, int yPosition, int pageIndex) {
            super(handler, index, xPosition, yPosition);
            this.menu = menu;
            this.pageIndex = pageIndex;
        }

        @Override
        public boolean m_6659_() {
            // Slots of other pages report inactive, so they are not drawn or clicked while their
            // items stay in the handler.
            return pageIndex == menu.currentPage;
        }
    }

    @Override
    protected void saveData(ItemStack contentHolder) {
        // Writes every ghost slot back into the controller stack's tag.
        SmartLinkedControllerItem.setFrequencyItems(contentHolder, ghostInventory);
    }

    @Override
    protected boolean allowRepeats() {
        return true;
    }

    @Override
    protected ItemStack createOnClient(FriendlyByteBuf extraData) {
        // Rebuilds the controller stack on the client from the tag read from the opening buffer.
        return ItemStack.m_41712_(extraData.m_130260_());
    }

    @Override
    protected void initAndReadInventory(ItemStack contentHolder) {
        super.initAndReadInventory(contentHolder);
    }

    @Override
    public boolean m_6875_(Player player) {
        ItemStack held = player.m_21205_();
        // Checks the main hand, then the off hand; either one holding a controller keeps the menu
        // open.
        if (held.m_41720_() instanceof SmartLinkedControllerItem) {
            return true;
        }
        held = player.m_21206_();
        if (held.m_41720_() instanceof SmartLinkedControllerItem) {
            return true;
        }
        return false;
    }


    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returning empty makes shift-clicking move nothing in either direction.
        return ItemStack.f_41583_;
    }
}
