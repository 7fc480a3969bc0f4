package com.example.createmorecontrol.util;

import com.simibubi.create.content.kinetics.transmission.ClutchBlock;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Central resolver: which shafts/clutches are treated as immune.
 * <p>
 * Lookup is done by class first (gearshifts and clutches) and then by the
 * block's registry location.
 */
public final class DestructionImmunity {

    private DestructionImmunity() {}

    /**
     * Return true if the given block is immune.
     */
    public static boolean isImmune(Block block) {
        // Fast path — known Create classes.
        if (block instanceof GearshiftBlock || block instanceof ClutchBlock) {
            // Instanceof also matches subclasses of these Create blocks, so derived blocks are
            // immune too.
            return true;
        }

        // Fallback — registry id lookup.
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(block);
        // A missing key counts as not immune rather than failing.
        if (key == null) return false;
        String ns = key.m_135827_();
        String path = key.m_135815_();

        // VS Clockwork universal shaft.
        if ("vs_clockwork".equals(ns) && path.equals("universal_shaft")) return true;

        // Trackwork suspension / physical track blocks / physical wheels.
        if ("trackwork".equals(ns) && (path.contains("phys_track") || path.contains("suspension_track")
                || path.contains("simple_wheel"))) return true;

        // Trackwork paths match by substring, so a path such as "large_phys_track_block" also
        // qualifies.
        return false;
    }

    /**
     * Convenience — check a {@link BlockPos} in a level.
     */
    public static boolean isImmune(Level level, BlockPos pos) {
        // Delegates to the Block overload, so both entry points apply the same rule.
        return isImmune(level.m_8055_(pos).m_60734_());
    }

}
