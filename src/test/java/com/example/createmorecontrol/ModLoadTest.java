/*
 * Loads the game once and looks up, by id in the mod's namespace, each object the mod declares.
 * Each lookup is checked by class or by identity against the holder the mod exposes. Items,
 * blocks, block entity types, the menu type and the creative tab are covered, along with the
 * COMMON config and the two controller packets on the mod's channel.
 */
package com.example.createmorecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.content.blocks.AllBlockEntities;
import com.example.createmorecontrol.content.blocks.AllBlocks;
import com.example.createmorecontrol.content.blocks.ProtectedClutchBlock;
import com.example.createmorecontrol.content.blocks.ProtectedGearshiftBlock;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerItem;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerInputPacket;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerSettingsPacket;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class ModLoadTest {

    /**
     * Builds every id from MODID, so the lookups fail if MODID and the registered names no longer
     * match.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(CreateMoreControlMod.MODID, path);
    }

    @Test
    void loadingTheModRegistersEverythingItDeclares() {
        StandInGame.get();

        // assertInstanceOf checks the class and returns the cast item; a max stack size of 1 means
        // the controller never stacks.
        SmartLinkedControllerItem controller = assertInstanceOf(SmartLinkedControllerItem.class, BuiltInRegistries.ITEM.getValue(id("smart_linked_controller")));
        assertEquals(1, controller.getMaxStackSize());
        // Block items are compared by identity with the block holders, so a block item wrapping
        // another instance of the same block fails.
        assertSame(AllBlocks.PROTECTED_GEARSHIFT.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("protected_gearshift"))).getBlock());
        assertSame(AllBlocks.PROTECTED_CLUTCH.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("protected_clutch"))).getBlock());

        // The blocks use the same ids as their block items and must be the mod's own block
        // classes.
        assertInstanceOf(ProtectedGearshiftBlock.class, BuiltInRegistries.f_256975_.getValue(id("protected_gearshift")));
        assertInstanceOf(ProtectedClutchBlock.class, BuiltInRegistries.f_256975_.getValue(id("protected_clutch")));

        // isValid on the block's default state fails if a block entity type was built for some
        // other block.
        assertTrue(AllBlockEntities.PROTECTED_GEARSHIFT.get().isValid(AllBlocks.PROTECTED_GEARSHIFT.get().defaultBlockState()));
        assertTrue(AllBlockEntities.PROTECTED_CLUTCH.get().isValid(AllBlocks.PROTECTED_CLUTCH.get().defaultBlockState()));
        assertSame(AllBlockEntities.PROTECTED_GEARSHIFT.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("protected_gearshift")));
        assertSame(AllBlockEntities.PROTECTED_CLUTCH.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("protected_clutch")));

        assertSame(AllMenuTypes.SMART_LINKED_CONTROLLER.get(), BuiltInRegistries.MENU.getValue(id("smart_linked_controller")));
        // The tab's id is create_more_control, which differs from the main suffix of its title
        // key.
        assertSame(AllCreativeModeTabs.MAIN_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("create_more_control")));

        // The spec is matched by reference together with the COMMON type, so a copy of the spec or
        // a different config type does not count.
        assertTrue(ModLoadingContext.get().configs.stream()
                .anyMatch(c -> c.type() == ModConfig.Type.COMMON && c.spec() == Config.COMMON_SPEC));

        // Each packet class is checked on the same CHANNEL.
        assertTrue(AllPackets.CHANNEL.isRegistered(SmartControllerInputPacket.class));
        assertTrue(AllPackets.CHANNEL.isRegistered(SmartControllerSettingsPacket.class));
    }
}
