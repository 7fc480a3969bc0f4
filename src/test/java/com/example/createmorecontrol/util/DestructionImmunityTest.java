/*
 * Checks DestructionImmunity.isImmune both for a block placed at a position in the server level
 * and for a block on its own. The block helper registers keys such as vs_clockwork:universal_shaft
 * or trackwork:phys_track as plain blocks, so their immunity can rest only on the registry key.
 * The negatives use the same paths under another namespace and near paths in the same one.
 */
package com.example.createmorecontrol.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmorecontrol.content.blocks.AllBlocks;
import com.simibubi.create.content.kinetics.transmission.ClutchBlock;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlock;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class DestructionImmunityTest {
    private final Level level = StandInGame.get().serverLevel;

    /** The plain block registered under this key, registered here if no one has yet. */
    private static Block block(String key) {
        ResourceLocation id = ResourceLocation.parse(key);
        // Looks the key up first, so asking again returns the block already there instead of
        // registering a second one.
        if (BuiltInRegistries.f_256975_.getValue(id) == null) BuiltInRegistries.f_256975_.register(id, new Block(Properties.of()));
        return BuiltInRegistries.f_256975_.getValue(id);
    }

    @Test
    void transmissionsTheUniversalShaftAndTrackworkPartsAreImmune() {
        BlockPos pos = new BlockPos(40, 64, 0);
        level.setBlock(pos, block("vs_clockwork:universal_shaft").defaultBlockState());
        assertTrue(DestructionImmunity.isImmune(level, pos));
        // The GearshiftBlock and ClutchBlock built here are never registered, so they are immune
        // without any key.
        for (Block block : List.of(new GearshiftBlock(Properties.of()), new ClutchBlock(Properties.of()),
                AllBlocks.PROTECTED_GEARSHIFT.get(), AllBlocks.PROTECTED_CLUTCH.get(), block("trackwork:phys_track"),
                block("trackwork:large_suspension_track"), block("trackwork:simple_wheel_part"))) {
            assertTrue(DestructionImmunity.isImmune(block), block::toString);
        }
    }

    @Test
    void otherBlocksAndBlocksWithoutAKeyAreNot() {
        assertFalse(DestructionImmunity.isImmune(level, new BlockPos(41, 64, 0)));
        // Create's redstone link and vs_clockwork:universal_shaft_gear, whose path only starts
        // with a protected one, are not immune.
        for (Block block : List.of(new Block(Properties.of()), com.simibubi.create.AllBlocks.REDSTONE_LINK.get(),
                block("vs_clockwork:universal_shaft_gear"), block("immunity_test:universal_shaft"),
                block("trackwork:track_controller"), block("immunity_test:phys_track"))) {
            assertFalse(DestructionImmunity.isImmune(block), block::toString);
        }
    }
}
