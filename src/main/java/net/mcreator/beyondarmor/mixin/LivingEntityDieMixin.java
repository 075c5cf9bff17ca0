/*
 * Cancels LivingEntity.die at its head for a player wearing all four armor pieces, so none of that
 * method's death handling runs. It then restores full health, puts out fire, clears fall distance
 * and sets an 80-tick invulnerability window. Non-players and players missing a piece fall through
 * to normal dying.
 */
package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityDieMixin {
	@Inject(method = "die", at = @At("HEAD"), cancellable = true)
	private void omniveil_blockDie(DamageSource source, CallbackInfo ci) {
		// The mixin class does not extend LivingEntity, so this needs the cast through Object,
		// even though the code runs inside LivingEntity.
		LivingEntity self = (LivingEntity) (Object) this;
		if (!(self instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		ci.cancel();
		player.setHealth(player.getMaxHealth());
		player.clearFire();
		player.fallDistance = 0;
		player.invulnerableTime = 80;
	}

	/**
	 * Same four-slot class test as the event handler's, kept as a local copy for this mixin.
	 */
	private static boolean isWearingFullSet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OmniveilItem.Helmet && player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof OmniveilItem.Chestplate
				&& player.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof OmniveilItem.Leggings && player.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof OmniveilItem.Boots;
	}
}
