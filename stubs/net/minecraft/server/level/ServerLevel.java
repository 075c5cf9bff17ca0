// Stand-in for Minecraft's ServerLevel: a flat server world and its chunk cache.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final ServerChunkCache chunkSource = new ServerChunkCache();

	public ServerLevel() {
		super(false);
	}

	public ServerChunkCache getChunkSource() {
		return chunkSource;
	}

	public void addNewPlayer(ServerPlayer player) {
		chunkSource.addEntity(player);
	}

	/**
	 * Ignores the reason, unlike Minecraft.
	 */
	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		chunkSource.removeEntity(player);
	}
}
