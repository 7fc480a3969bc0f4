/*
 * Registers three items through the shared Registrate: the smart linked controller and block items
 * for the protected gearshift and protected clutch. Each block-item factory calls get() on its
 * AllBlocks entry only when Registrate builds the item, so the block must already be registered by
 * then.
 */
package com.example.createmorecontrol;

import com.example.createmorecontrol.content.blocks.AllBlocks;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.world.item.BlockItem;

public class AllItems {

    private static final CreateRegistrate REGISTRATE = CreateMoreControlMod.getRegistrate();

    public static final ItemEntry<SmartLinkedControllerItem> SMART_LINKED_CONTROLLER =
            REGISTRATE.item("smart_linked_controller", SmartLinkedControllerItem::new)
                    .properties(p -> p.m_41487_(1))
                    .register();

    public static final ItemEntry<BlockItem> PROTECTED_GEARSHIFT_ITEM =
REGISTRATE.item("protected_gearshift",
                            p -> new BlockItem(AllBlocks.PROTECTED_GEARSHIFT.get(), p))
                    .register();

    public static final ItemEntry<BlockItem> PROTECTED_CLUTCH_ITEM =
REGISTRATE.item("protected_clutch",
                            p -> new BlockItem(AllBlocks.PROTECTED_CLUTCH.get(), p))
                    .register();

    /**
     * Empty; calling it loads the class, which queues the three entries.
     */
    public static void register() {
    }
}
