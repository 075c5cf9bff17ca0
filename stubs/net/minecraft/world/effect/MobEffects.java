// Stand-in for Minecraft's MobEffects: the effects the mod names, and poison.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
	/**
	 * Unregistered direct holders here; the game's are registry references with ids.
	 */
	public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> HASTE = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> RESISTANCE = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> WATER_BREATHING = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> INVISIBILITY = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> NIGHT_VISION = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(false));
	public static final Holder<MobEffect> SATURATION = Holder.direct(new MobEffect(true));
}
