package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.OmniveilRemovalGate;
import net.mcreator.beyondarmor.OmniveilUtil;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks the server from removing an Omniveil full-set wearer's entity from tracking,
 * unless the removal is permitted via {@link OmniveilRemovalGate}.
 */
@Mixin(ServerChunkCache.class)
public abstract class ServerChunkCacheMixin {

    @Inject(method = "removeEntity", at = @At("HEAD"), cancellable = true)
    private void beyond_armor$blockUntracking(Entity entity, CallbackInfo ci) {
        // The gate is checked first so a permitted removal, such as a player leaving, goes through
        // even with the full set worn.
        if (OmniveilRemovalGate.isPermitted(entity))
            return;
        // Non-living entities and living ones without the full set are removed normally.
        if (entity instanceof LivingEntity living && OmniveilUtil.isFullSet(living))
            ci.cancel();
    }
}
