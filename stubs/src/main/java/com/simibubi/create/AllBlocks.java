// Stand-in for Create's AllBlocks: the redstone link, registered when the loader loads Create.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class AllBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "create");

    /**
     * A plain Block here; Create registers a RedstoneLinkBlock with a block entity.
     */
    public static final BlockEntry<Block> REDSTONE_LINK =
            new BlockEntry<>(BLOCKS.register("redstone_link", () -> new Block(BlockBehaviour.Properties.of())));

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
