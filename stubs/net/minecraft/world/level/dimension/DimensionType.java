// Stand-in for Minecraft's DimensionType: the floor of the world.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY) {
}
