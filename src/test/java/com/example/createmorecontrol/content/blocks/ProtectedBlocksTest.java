/*
 * Places each protected block in the server level and checks that the block entity created there
 * has the type registered under the block's id, belongs to that level and is the mod's own class.
 */
package com.example.createmorecontrol.content.blocks;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.createmorecontrol.content.blocks.entity.ProtectedClutchBlockEntity;
import com.example.createmorecontrol.content.blocks.entity.ProtectedGearshiftBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class ProtectedBlocksTest {

    /** Places the block of the registered block item with this id and returns the server's block entity there. */
    private static BlockEntity place(String id, BlockPos pos) {
        ResourceLocation key = new ResourceLocation("createmorecontrol", id);
        StandInGame game = StandInGame.get();
        // The block is taken from the registered block item, so this also checks that the item and
        // the block agree.
        game.placeBlock(pos, ((BlockItem) BuiltInRegistries.ITEM.getValue(key)).getBlock().defaultBlockState());
        BlockEntity placed = game.serverLevel.getBlockEntity(pos);
        // The type is compared by identity with the one registered under the same id as the block
        // item.
        assertSame(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(key), placed.getType());
        // m_58904_ must give back the very server level the block was placed in.
        assertSame(game.serverLevel, placed.m_58904_());
        return placed;
    }

    @Test
    void placingAProtectedBlockGivesItsOwnCreateBlockEntity() {
        // Different x positions keep the two placements from replacing each other in the same
        // game.
        assertInstanceOf(ProtectedGearshiftBlockEntity.class, place("protected_gearshift", new BlockPos(20, 64, 0)));
        assertInstanceOf(ProtectedClutchBlockEntity.class, place("protected_clutch", new BlockPos(21, 64, 0)));
    }
}
