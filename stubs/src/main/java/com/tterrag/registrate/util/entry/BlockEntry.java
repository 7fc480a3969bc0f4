// Stand-in for Registrate's BlockEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntry<T extends Block> extends RegistryEntry<T> {
    public BlockEntry(RegistryObject<T> delegate) { super(delegate); }

    public boolean has(BlockState state) { return state.m_60734_() == get(); }
}
