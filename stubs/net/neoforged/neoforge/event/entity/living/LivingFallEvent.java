// Stand-in for NeoForge's LivingFallEvent: a landing and the distance fallen.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Lacks NeoForge's damage multiplier getter and setter.
 */
public class LivingFallEvent extends LivingEvent implements ICancellableEvent {
	private double distance;

	public LivingFallEvent(LivingEntity entity, double distance) {
		super(entity);
		this.distance = distance;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
