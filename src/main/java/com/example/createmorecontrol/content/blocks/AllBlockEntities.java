/*
 * Holds a Forge DeferredRegister for two block entity types, each tied to its matching protected
 * block; register attaches it to the mod event bus so the types are created during registry
 * events.
 */
package com.example.createmorecontrol.content.blocks;

import com.example.createmorecontrol.CreateMoreControlMod;
import com.example.createmorecontrol.content.blocks.entity.ProtectedClutchBlockEntity;
import com.example.createmorecontrol.content.blocks.entity.ProtectedGearshiftBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AllBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, CreateMoreControlMod.MODID);

    /**
     * The builder supplier calls AllBlocks get() lazily, which relies on Forge filling the block
     * registry before block entity types; each type's factory takes a position and a state.
     */
    public static final RegistryObject<BlockEntityType<ProtectedGearshiftBlockEntity>> PROTECTED_GEARSHIFT =
BLOCK_ENTITIES.register("protected_gearshift",
                    () -> BlockEntityType.Builder.m_155273_(ProtectedGearshiftBlockEntity::new,
                            AllBlocks.PROTECTED_GEARSHIFT.get()
                    ).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ProtectedClutchBlockEntity>> PROTECTED_CLUTCH =
BLOCK_ENTITIES.register("protected_clutch",
                    () -> BlockEntityType.Builder.m_155273_(ProtectedClutchBlockEntity::new,
                            AllBlocks.PROTECTED_CLUTCH.get()
                    ).m_58966_(null));

    /**
     * Must run before the registry events fire, which is why the mod constructor calls it.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
