/*
 * Keeps a player who wears all four armor pieces at full health and alive, and grants flight, food
 * and strong effects while the set is worn. Damage and death events are handled twice, at highest
 * and at lowest priority with receiveCanceled, so whatever other listeners do in between, the
 * event still ends cancelled. The tick handlers do the ongoing upkeep: they restore health, strip
 * harmful effects and keep the set's effects refreshed. Flight given here is recorded by UUID in
 * the shared OmniveilInvincibilityHandler.FLIGHT_GRANTED collection. When a piece is removed, or
 * on any tick without the full set, revokeFlight consults that record.
 */
package net.mcreator.beyondarmor.event;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.beyondarmor.OmniveilInvincibilityHandler;
import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "beyond_armor")
public class OmniveilArmorEffects {
	/**
	 * Each slot is tested by item class, so any stack whose item is one of the four types counts.
	 * An empty slot holds air, so a missing piece fails the test.
	 */
	private static boolean isWearingFullSet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OmniveilItem.Helmet && player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof OmniveilItem.Chestplate
				&& player.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof OmniveilItem.Leggings && player.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof OmniveilItem.Boots;
	}

	/**
	 * Only flight that this mod granted is revoked, so flight from elsewhere stays.
	 * Creative and spectator players keep flight from their game mode, so they are left alone.
	 * Otherwise the change is pushed to the client only when mayfly was actually set.
	 */
	private static void revokeFlight(Player player) {
		// The remove both tests for and clears the record in one step, so a second call for the
		// same player returns early.
		if (!OmniveilInvincibilityHandler.FLIGHT_GRANTED.remove(player.getUUID()))
			return;
		if (player.isCreative() || player.isSpectator())
			return;
		if (player.getAbilities().mayfly) {
			player.getAbilities().mayfly = false;
			player.getAbilities().flying = false;
			// Sends the changed abilities to the client, which would otherwise keep showing flight
			// as allowed.
			player.onUpdateAbilities();
		}
	}

	/**
	 * Full reset shared by the two death handlers and respawn. Besides healing, it sets the
	 * invulnerability window to 80 ticks and clears harmful effects.
	 */
	private static void forceHeal(Player player) {
		player.setHealth(player.getMaxHealth());
		player.clearFire();
		player.fallDistance = 0;
		player.invulnerableTime = 80;
		// Harmful effects are collected first and removed afterwards, because removing them while
		// iterating getActiveEffects would change the collection mid-loop and could throw
		// ConcurrentModificationException.
		List<Holder<MobEffect>> toRemove = new ArrayList<>();
		for (MobEffectInstance e : player.getActiveEffects()) {
			if (!e.getEffect().value().isBeneficial())
				toRemove.add(e.getEffect());
		}
		for (Holder<MobEffect> eff : toRemove) {
			player.removeEffect(eff);
		}
	}

	/**
	 * Runs first, so later listeners see the damage as already cancelled with amount 0.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
	public static void onIncomingDamageHigh(LivingIncomingDamageEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		event.setCanceled(true);
		event.setAmount(0);
	}

	/**
	 * Runs last, so a listener that uncancelled the event or raised the amount in between is
	 * overridden. It also heals the player in the same way as forceHeal, but without clearing
	 * effects.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void onIncomingDamageLow(LivingIncomingDamageEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		event.setCanceled(true);
		event.setAmount(0);
		player.setHealth(player.getMaxHealth());
		player.clearFire();
		player.fallDistance = 0;
		player.invulnerableTime = 80;
	}

	/**
	 * Cancelling the death event stops the death, and forceHeal lifts the player off the zero
	 * health that led here.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
	public static void onDeathHigh(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		event.setCanceled(true);
		forceHeal(player);
	}

	/**
	 * Repeats the highest-priority handler in case a listener in between uncancelled the death.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void onDeathLow(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		event.setCanceled(true);
		forceHeal(player);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
	public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!isWearingFullSet(player)) return;
		MobEffectInstance instance = event.getEffectInstance();
		if (instance == null) return;
		// Only harmful effects are vetoed. Beneficial ones, including those this class adds each
		// second, still apply.
		if (!instance.getEffect().value().isBeneficial()) {
			event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
		}
	}

	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		EquipmentSlot slot = event.getSlot();
		// Only armor slots can break the set, so hand and offhand changes return early. Putting
		// the set on grants nothing here; the post-tick handler grants flight.
		if (slot != EquipmentSlot.HEAD && slot != EquipmentSlot.CHEST && slot != EquipmentSlot.LEGS && slot != EquipmentSlot.FEET) return;
		if (!isWearingFullSet(player)) revokeFlight(player);
	}

	@SubscribeEvent
	public static void onPlayerTickPre(PlayerTickEvent.Pre event) {
		Player player = event.getEntity();
		if (!isWearingFullSet(player)) return;
		if (player.getHealth() < player.getMaxHealth()) {
			// Healing before the tick's own logic runs means nothing in the tick sees a damaged
			// player.
			player.setHealth(player.getMaxHealth());
		}
		// Keep the invulnerability window high the entire time armor is worn
		player.invulnerableTime = 80;
		player.fallDistance = 0;
		if (player.isOnFire()) player.clearFire();
	}

	@SubscribeEvent
	public static void onPlayerTickPost(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (!isWearingFullSet(player)) {
			revokeFlight(player);
			return;
		}
		AttributeInstance maxHpAttr = player.getAttribute(Attributes.MAX_HEALTH);
		// The base max health is forced back to 20, but attribute modifiers can still move
		// getMaxHealth, which the top-up below uses.
		if (maxHpAttr != null && maxHpAttr.getBaseValue() != 20.0) {
			maxHpAttr.setBaseValue(20.0);
		}
		if (player.getHealth() < player.getMaxHealth()) {
			player.setHealth(player.getMaxHealth());
		}
		// The UUID is recorded only when mayfly was false. Flight a player already had, as in
		// creative, is never recorded, so revokeFlight leaves it alone.
		if (!player.getAbilities().mayfly) {
			player.getAbilities().mayfly = true;
			OmniveilInvincibilityHandler.FLIGHT_GRANTED.add(player.getUUID());
			player.onUpdateAbilities();
		}
		if (player.isOnFire()) player.clearFire();
		player.fallDistance = 0;

		List<Holder<MobEffect>> toRemove = new ArrayList<>();
		for (MobEffectInstance e : player.getActiveEffects()) {
			if (!e.getEffect().value().isBeneficial())
				toRemove.add(e.getEffect());
		}
		for (Holder<MobEffect> eff : toRemove) {
			player.removeEffect(eff);
		}

		// The player can't die in the void, so below Y -200 they are lifted to Y 100 with zero
		// velocity instead of falling without end.
		if (player.getY() < -200) {
			player.teleportTo(player.getX(), 100, player.getZ());
			player.setDeltaMovement(0, 0, 0);
		}

		// Keep the invulnerability window fully open
		player.invulnerableTime = 80;
		// Keep food and saturation topped all the time
		if (player instanceof ServerPlayer sp) {
			sp.getFoodData().setFoodLevel(20);
			sp.getFoodData().setSaturation(20f);
		}
		// Effects are renewed once every 20 ticks with a 100-tick duration, so they never lapse.
		// For example, effects added at tick 40 last until tick 140 and are renewed at tick 60.
		// The third argument is the amplifier, and the two false flags mark each effect as not
		// ambient with hidden particles.
		if (player.tickCount % 20 != 0) return;
		int duration = 100;
		player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.SATURATION, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.SPEED, duration, 10, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.HASTE, duration, 255, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, duration, 0, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, duration, 0, false, false));
	}

	// Top the player off again after respawning while wearing the full set
	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		if (!isWearingFullSet(player)) return;
		// Respawn has no damage to block, so the player is simply reset if the set is still worn.
		forceHeal(player);
	}
}
