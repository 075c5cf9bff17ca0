// Stand-in for Minecraft's ServerPlayer: a player with a game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	private GameType gameMode = GameType.SURVIVAL;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	// As the game does: creative and spectator may fly, spectators always fly, survival does neither.
	public void setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
		Abilities abilities = getAbilities();
		abilities.mayfly = gameMode != GameType.SURVIVAL;
		if (gameMode != GameType.CREATIVE)
			abilities.flying = gameMode == GameType.SPECTATOR;
		onUpdateAbilities();
	}

	@Override
	public boolean isCreative() {
		return gameMode == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode == GameType.SPECTATOR;
	}
}
