/*
 * Stops server-side damage for a player wearing all four armor pieces by ending
 * LivingEntity.hurtServer at its head with a false result. This happens before any damage event,
 * armor or health logic inside that method can run, so it holds even where event listeners would
 * not.
 */
package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityHurtMixin {
	/**
	 * Making hurtServer return false at its head reports the hit as not applied, so no damage, knockback
	 * or hurt effects follow for a full-set player.
	 */
	@Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
	private void omniveil_blockHurt(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// The mixin class does not extend LivingEntity, so this needs the cast through Object to
		// reach the entity.
		LivingEntity self = (LivingEntity) (Object) this;
		if (!(self instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		// The false return tells callers the hit did not land.
		cir.setReturnValue(false);
		cir.cancel();
	}

	/**
	 * Same four-slot class test as in the other mixins.
	 */
	private static boolean isWearingFullSet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OmniveilItem.Helmet && player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof OmniveilItem.Chestplate
				&& player.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof OmniveilItem.Leggings && player.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof OmniveilItem.Boots;
	}
}
