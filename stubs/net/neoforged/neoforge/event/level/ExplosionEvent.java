// Stand-in for NeoForge's ExplosionEvent: the entities a detonation affects.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
	/**
	 * Lacks NeoForge's level, explosion and affected blocks.
	 */
	public static class Detonate extends ExplosionEvent {
		private final List<Entity> affectedEntities;

		public Detonate(List<Entity> affectedEntities) {
			this.affectedEntities = affectedEntities;
		}

		public List<Entity> getAffectedEntities() {
			return affectedEntities;
		}
	}
}
