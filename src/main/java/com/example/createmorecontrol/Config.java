package com.example.createmorecontrol;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config, registered by the mod constructor. Nothing reads a value from it yet,
 * so the spec holds none.
 */
public class Config {

    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec COMMON_SPEC = COMMON_BUILDER.build();
}
