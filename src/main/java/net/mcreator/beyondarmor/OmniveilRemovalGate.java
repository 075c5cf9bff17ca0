package net.mcreator.beyondarmor;

import net.minecraft.world.entity.Entity;

/**
 * Holds the single entity that is currently permitted to change its Omniveil armor.
 */
public final class OmniveilRemovalGate {
	/**
	 * Compared by identity, so only this exact instance matches; null means no entity is
	 * permitted.
	 */
	private static Entity permitted;

	private OmniveilRemovalGate() {
	}

	/** Permits {@code entity} until {@link #close()} is called. */
	public static void open(Entity entity) {
		// Replaces any entity already permitted, since only one can be held at a time.
		permitted = entity;
	}

	public static void close() {
		permitted = null;
	}

	public static boolean isPermitted(Entity entity) {
		return permitted == entity;
	}
}
