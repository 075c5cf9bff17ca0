/*
 * Refuses any health value below the maximum for a player wearing all four armor pieces and
 * applies the maximum instead. This covers every setHealth caller, whatever other code path lowers
 * health.
 */
package net.mcreator.beyondarmor.mixin;

import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntitySetHealthMixin {
	@Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
	private void omniveil_blockSetHealth(float health, CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (!(self instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		// A lower value is cancelled and replaced by a call with the maximum, which re-enters this
		// hook and passes through. For example, with max 20, setHealth(5) is cancelled, then
		// setHealth(20) fails the check and applies. Values at or above the maximum pass
		// unchanged.
		if (health < self.getMaxHealth()) {
			ci.cancel();
			if (health == self.getMaxHealth()) return;
			self.setHealth(self.getMaxHealth());
		}
	}

	/**
	 * Same four-slot class test as in the other mixins.
	 */
	private static boolean isWearingFullSet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OmniveilItem.Helmet && player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof OmniveilItem.Chestplate
				&& player.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof OmniveilItem.Leggings && player.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof OmniveilItem.Boots;
	}
}
