package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.OmniveilUtil;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /** Clamp any incoming health change up to max while the full set is worn. */
    @ModifyVariable(method = "setHealth(F)V", at = @At("HEAD"), argsOnly = true)
    private float beyond_armor$forceMaxHealth(float health) {
        LivingEntity self = (LivingEntity)(Object)this;
        float max = self.getMaxHealth();
        // Only lowers are caught: any value below max, including zero, becomes max while the full
        // set is worn, and heals at or above max pass unchanged.
        if (health < max && OmniveilUtil.isFullSet(self))
            return max;
        return health;
    }

    /** On the server, top a full-set wearer back up to max health every tick. */
    @Inject(method = "tick", at = @At("HEAD"))
    private void beyond_armor$restoreHealth(CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;
        // Client copies are skipped, so health is only restored on the server.
        if (self.level().isClientSide())
            return;
        if (OmniveilUtil.isFullSet(self)) {
            float max = self.getMaxHealth();
            // Skipping when already at max avoids calling setHealth every tick.
            if (self.getHealth() < max)
                self.setHealth(max);
        }
    }

    /** While the full set is worn, a living entity is never "dead or dying". */
    @Inject(method = "isDeadOrDying", at = @At("HEAD"), cancellable = true)
    private void beyond_armor$neverDying(CallbackInfoReturnable<Boolean> cir) {
        // Without the full set the callback is not cancelled, so the normal dead-or-dying check
        // runs.
        if (OmniveilUtil.isFullSet((LivingEntity)(Object)this))
            cir.setReturnValue(false);
    }
}
