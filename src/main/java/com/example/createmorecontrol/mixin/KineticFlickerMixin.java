/*
 * Runs before KineticBlockEntity's flicker-score method: it reads the block at the entity's
 * position and asks DestructionImmunity whether it is immune. If so, the original method is
 * cancelled and 0 is returned. Otherwise the original score is computed as usual.
 */
package com.example.createmorecontrol.mixin;

import com.example.createmorecontrol.util.DestructionImmunity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.world.level.block.Block;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Suppresses the kinetic flicker score for immune blocks.
 * <p>
 * KineticBlockEntity#getFlickerScore is forced to return 0 when the block at the
 * entity's position is immune according to {@link DestructionImmunity}.
 */
@Mixin(value = KineticBlockEntity.class, remap = false)
public abstract class KineticFlickerMixin {

    private static final Logger LOGGER = LogManager.getLogger("CreateMoreControl/FlickerMixin");

    /**
     * Mirrors the target's private tally field and is only read here, for logging.
     */
    @Shadow
    private int flickerTally;

    @Inject(method = "getFlickerScore", at = @At("HEAD"), cancellable = true)
    private void suppressFlickerScore(CallbackInfoReturnable<Integer> cir) {
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;
        // With null here no block can be looked up, so the original method runs untouched.
        if (self.m_58904_() == null) return;
        Block block = self.m_58904_().m_8055_(self.m_58899_()).m_60734_();
        if (DestructionImmunity.isImmune(block)) {
            // A debug line is written only when a nonzero tally is actually being hidden.
            if (flickerTally > 0) {
                LOGGER.debug("[FlickerMixin] Suppressed flicker score {} for {} at {}",
                        flickerTally, block.getClass().getSimpleName(), self.m_58899_());
            }
            // Setting a return value on this cancellable HEAD injection skips the original method
            // body.
            cir.setReturnValue(0);
        }
    }
}
