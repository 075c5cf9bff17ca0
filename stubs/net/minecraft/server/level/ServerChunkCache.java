// Stand-in for Minecraft's ServerChunkCache: the entities the server tracks.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
	public final Set<Entity> tracked = new HashSet<>();

	public void addEntity(Entity entity) {
		tracked.add(entity);
	}

	public void removeEntity(Entity entity) {
		tracked.remove(entity);
	}
}
