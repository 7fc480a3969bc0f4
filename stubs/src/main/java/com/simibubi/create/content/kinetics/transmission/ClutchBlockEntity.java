// Stand-in for Create's ClutchBlockEntity.
package com.simibubi.create.content.kinetics.transmission;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Create's extends SplitShaftBlockEntity, not KineticBlockEntity directly.
 */
public class ClutchBlockEntity extends KineticBlockEntity {
    public ClutchBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
