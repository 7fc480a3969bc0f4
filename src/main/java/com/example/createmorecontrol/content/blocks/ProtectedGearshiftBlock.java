/*
 * Reuses Create's GearshiftBlock behaviour and replaces only the block entity it creates.
 */
package com.example.createmorecontrol.content.blocks;

import com.example.createmorecontrol.content.blocks.entity.ProtectedGearshiftBlockEntity;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ProtectedGearshiftBlock extends GearshiftBlock {

    public ProtectedGearshiftBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Called with the block's position and state; each call makes a new
     * ProtectedGearshiftBlockEntity, so each placed gearshift owns its own instance.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ProtectedGearshiftBlockEntity(pos, state);
    }
}
