/*
 * Opens OmniveilRemovalGate for the player when removePlayerImmediately starts and closes it on
 * return, so ServerChunkCacheMixin's check can permit that removal while it runs.
 */
package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.OmniveilRemovalGate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public abstract class ServerLevelRemovalGateMixin {

    /**
     * HEAD runs before the method body, so the gate is already open by the time the chunk cache's
     * removeEntity is reached.
     */
    @Inject(method = "removePlayerImmediately", at = @At("HEAD"))
    private void beyond_armor$openGate(ServerPlayer player, Entity.RemovalReason reason, CallbackInfo ci) {
        OmniveilRemovalGate.open(player);
    }

    /**
     * Closing at RETURN limits the gate to the span of this call.
     */
    @Inject(method = "removePlayerImmediately", at = @At("RETURN"))
    private void beyond_armor$closeGate(ServerPlayer player, Entity.RemovalReason reason, CallbackInfo ci) {
        OmniveilRemovalGate.close();
    }
}
