// Stand-in for Minecraft's Level: a flat world.
package net.minecraft.world.level;

import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
	private final boolean clientSide;
	private final DimensionType dimensionType = new DimensionType(-64);

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public DimensionType dimensionType() {
		return dimensionType;
	}

	// Every column has four blocks of ground on the floor.
	public int getHeight(Heightmap.Types type, int x, int z) {
		// Ignores the type and column, unlike a real heightmap.
		return dimensionType.minY() + 4;
	}
}
