/*
 * Reuses Create's ClutchBlock behaviour and replaces only the block entity it creates.
 */
package com.example.createmorecontrol.content.blocks;

import com.example.createmorecontrol.content.blocks.entity.ProtectedClutchBlockEntity;
import com.simibubi.create.content.kinetics.transmission.ClutchBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ProtectedClutchBlock extends ClutchBlock {

    public ProtectedClutchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Called with the block's position and state; each call makes a new
     * ProtectedClutchBlockEntity, so each placed clutch owns its own instance.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ProtectedClutchBlockEntity(pos, state);
    }
}
