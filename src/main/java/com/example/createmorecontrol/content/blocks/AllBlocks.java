/*
 * Holds a Forge DeferredRegister for the protected gearshift and protected clutch blocks; the
 * suppliers run only when the block registry event fires, after register has attached the register
 * to the mod bus.
 */
package com.example.createmorecontrol.content.blocks;

import com.example.createmorecontrol.CreateMoreControlMod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AllBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, CreateMoreControlMod.MODID);

    /**
     * Both blocks use the same property chain copied from Blocks.f_50075_, so they share
     * properties and differ in their block class.
     */
    public static final RegistryObject<Block> PROTECTED_GEARSHIFT =
BLOCKS.register("protected_gearshift",
                    () -> new ProtectedGearshiftBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                            .m_60955_()
                            .m_60988_()));

    public static final RegistryObject<Block> PROTECTED_CLUTCH =
BLOCKS.register("protected_clutch",
                    () -> new ProtectedClutchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                            .m_60955_()
                            .m_60988_()));

    /**
     * AllItems and AllBlockEntities later read these entries through get().
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
