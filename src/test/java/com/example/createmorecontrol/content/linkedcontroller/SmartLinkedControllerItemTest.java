package com.example.createmorecontrol.content.linkedcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.createmorecontrol.AllItems;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class SmartLinkedControllerItemTest {

    @Test
    void buttonNTakesFrequencySlots2nAnd2nPlusOne() {
        StandInGame.get();
        ItemStack stack = new ItemStack(AllItems.SMART_LINKED_CONTROLLER.get());
        ItemStackHandler items = SmartLinkedControllerItem.getFrequencyItems(stack);
        assertEquals(2056, items.getSlots());
        ItemStack redstone = new ItemStack(StandInGame.vanillaItem("redstone")), diamond = new ItemStack(StandInGame.vanillaItem("diamond"));
        items.setStackInSlot(10, redstone);
        items.setStackInSlot(11, diamond);
        items.setStackInSlot(2055, redstone);
        SmartLinkedControllerItem.setFrequencyItems(stack, items);

        assertEquals(Frequency.of(redstone), SmartLinkedControllerItem.getFrequency(stack, 5, 0));
        assertEquals(Frequency.of(diamond), SmartLinkedControllerItem.getFrequency(stack, 5, 1));
        assertEquals(Frequency.EMPTY, SmartLinkedControllerItem.getFrequency(stack, 6, 0));
        assertEquals(Frequency.of(redstone), SmartLinkedControllerItem.getFrequency(stack, 1027, 1));
        assertNull(SmartLinkedControllerItem.getFrequency(stack, 1028, 0));
        assertNull(SmartLinkedControllerItem.getFrequency(stack, -1, 1));
    }
}
