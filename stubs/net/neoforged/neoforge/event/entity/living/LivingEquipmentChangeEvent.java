// Stand-in for NeoForge's LivingEquipmentChangeEvent: an equipment slot that changed.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * Lacks NeoForge's getFrom and getTo stacks.
 */
public class LivingEquipmentChangeEvent extends LivingEvent {
	private final EquipmentSlot slot;

	public LivingEquipmentChangeEvent(LivingEntity entity, EquipmentSlot slot) {
		super(entity);
		this.slot = slot;
	}

	public EquipmentSlot getSlot() {
		return slot;
	}
}
