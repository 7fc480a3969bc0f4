/*
 * Block entity for the protected gearshift. It keeps Create's gearshift behaviour unchanged and
 * only ties itself to the PROTECTED_GEARSHIFT entry from the mod's own block entity registry,
 * which is looked up each time an instance is constructed.
 */
package com.example.createmorecontrol.content.blocks.entity;

import com.example.createmorecontrol.content.blocks.AllBlockEntities;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

public class ProtectedGearshiftBlockEntity extends GearshiftBlockEntity {

    public ProtectedGearshiftBlockEntity(BlockPos pos, BlockState state) {
        super(AllBlockEntities.PROTECTED_GEARSHIFT.get(), pos, state);
    }

    // Delegates to the parent's update packet
    @Override
    public Packet m_58483_() {
        return super.m_58483_();
    }
}
