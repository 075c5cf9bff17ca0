package net.mcreator.beyondarmor;

import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Shared Omniveil helpers — set-membership check and the canonical armor slot order. */
public final class OmniveilUtil {
	/**
	 * Order used when walking over the armor slots, for example during repair.
	 */
	public static final EquipmentSlot[] ARMOR_SLOTS = {
			EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	private OmniveilUtil() {
	}

	/**
	 * Strict: every armor slot must hold its exact Omniveil piece — helmet, chestplate, leggings,
	 * and boots. Partial sets and other gear do not count.
	 */
	public static boolean isFullSet(LivingEntity entity) {
		if (entity == null)
			return false;
		// A player whose inventory is not set up yet cannot be wearing the set.
		if (entity instanceof Player player && player.getInventory() == null)
			return false;
		// All four slots must hold the matching subclass; any other item, or an empty slot, makes
		// the result false.
		return entity.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof OmniveilItem.Chestplate
				&& entity.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OmniveilItem.Helmet
				&& entity.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof OmniveilItem.Leggings
				&& entity.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof OmniveilItem.Boots;
	}
}
