package net.mcreator.beyondarmor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The full Omniveil set makes the wearer invulnerable and immortal, and neutralises knockback,
 * mob targeting, falls and explosions. Wearing it also grants flight.
 */
@EventBusSubscriber(modid = "beyond_armor")
public final class OmniveilInvincibilityHandler {
	/**
	 * How far below the dimension's minimum Y a player may fall before being pulled back; with a
	 * minY of -64 the rescue fires below Y -80.
	 */
	private static final double VOID_RESCUE_MARGIN = 16.0;
	// Players we have granted flight to, so it can be revoked when the set comes off without
	// touching flight the player already had. event/OmniveilArmorEffects keeps the same record.
	public static final Set<UUID> FLIGHT_GRANTED = new HashSet<>();

	private OmniveilInvincibilityHandler() {
	}

	// ---------------------------------------------------------------------------------------------
	// Invulnerability — a full Omniveil set makes the wearer invulnerable.
	// ---------------------------------------------------------------------------------------------

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent event) {
		if (event.getEntity() instanceof LivingEntity living && OmniveilUtil.isFullSet(living))
			event.setInvulnerable(true);
	}

	// Belt and braces for any damage path the invulnerability flag does not short-circuit. Cancelling
	// this event discards the hit outright; at LOWEST all other mods have already had their say.
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		if (OmniveilUtil.isFullSet(event.getEntity()))
			event.setCanceled(true);
	}

	// ---------------------------------------------------------------------------------------------
	// Immortality — no death
	// ---------------------------------------------------------------------------------------------

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDeath(LivingDeathEvent event) {
		if (OmniveilUtil.isFullSet(event.getEntity()))
			event.setCanceled(true);
	}

	// ---------------------------------------------------------------------------------------------
	// Impenetrability — no knockback, no mob aggro, no fall damage
	// ---------------------------------------------------------------------------------------------

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onKnockBack(LivingKnockBackEvent event) {
		if (OmniveilUtil.isFullSet(event.getEntity()))
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onFall(LivingFallEvent event) {
		if (OmniveilUtil.isFullSet(event.getEntity())) {
			// Distance is zeroed as well as cancelling, so later handlers that ignore cancellation
			// still see no fall.
			event.setDistance(0);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		LivingEntity target = event.getNewAboutToBeSetTarget();
		// A null new target means the mob is dropping its target, which is always allowed.
		if (target != null && OmniveilUtil.isFullSet(target))
			event.setCanceled(true);
	}

	// Strip protected entities from the explosion's affected entities.
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
		// Removing entities from this list keeps the blast from damaging or pushing them; blocks
		// are still destroyed.
		event.getAffectedEntities().removeIf(entity -> entity instanceof LivingEntity living && OmniveilUtil.isFullSet(living));
	}

	// ---------------------------------------------------------------------------------------------
	// Flight and an eternally healed, fed, repaired and cleansed body while the full set is worn.
	// ---------------------------------------------------------------------------------------------

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// Runs on the server only; the client copies of health, food, effects and abilities follow
		// from it.
		if (player.level().isClientSide())
			return;

		// Revocation runs every tick the set is not worn, but it does nothing after the first
		// because the UUID is already gone from the set.
		if (!OmniveilUtil.isFullSet(player)) {
			revokeFlight(player);
			return;
		}

		grantFlight(player);

		if (player.getHealth() < player.getMaxHealth())
			player.setHealth(player.getMaxHealth());

		player.setAirSupply(player.getMaxAirSupply());
		player.setTicksFrozen(0);
		player.clearFire();

		// Clear invisibility that is not backed by an active invisibility effect.
		if (player.isInvisible() && !player.hasEffect(MobEffects.INVISIBILITY))
			player.setInvisible(false);

		player.resetFallDistance();

		FoodData food = player.getFoodData();
		food.setFoodLevel(20);
		food.setSaturation(20.0F);

		removeHarmfulEffects(player);
		repairArmor(player);
		rescueFromVoid(player);
	}

	private static void grantFlight(Player player) {
		Abilities abilities = player.getAbilities();
		// If the player can already fly (creative, or granted by something else), nothing is
		// recorded, so revokeFlight will later leave that flight untouched.
		if (abilities.mayfly)
			return;
		abilities.mayfly = true;
		FLIGHT_GRANTED.add(player.getUUID());
		// Sends the changed abilities to the client; without it the client would not know it may
		// fly.
		player.onUpdateAbilities();
	}

	private static void revokeFlight(Player player) {
		// Only flight this mod granted is revoked. A player who already had mayfly was never
		// added to the set, so taking the set off leaves their flight alone.
		if (!FLIGHT_GRANTED.remove(player.getUUID()))
			return;
		// Creative/spectator players fly outside the mod's authority — leave them to Minecraft.
		if (player.isCreative() || player.isSpectator())
			return;
		Abilities abilities = player.getAbilities();
		// Both flags are cleared so a player who is mid-air drops instead of staying in flight
		// mode.
		abilities.mayfly = false;
		abilities.flying = false;
		player.onUpdateAbilities();
	}

	// Removes every non-beneficial effect while the full set is worn.
	private static void removeHarmfulEffects(Player player) {
		// Effects are collected first and removed afterwards, because removing inside the loop
		// would change the collection being iterated. The list is only created when something has
		// to be removed.
		List<Holder<MobEffect>> harmful = null;
		for (MobEffectInstance instance : player.getActiveEffects()) {
			if (instance.getEffect().value().isBeneficial())
				continue;
			if (harmful == null)
				harmful = new ArrayList<>();
			harmful.add(instance.getEffect());
		}
		if (harmful != null)
			for (Holder<MobEffect> effect : harmful)
				player.removeEffect(effect);
	}

	// Worn armor is repaired every tick.
	private static void repairArmor(Player player) {
		for (EquipmentSlot slot : OmniveilUtil.ARMOR_SLOTS) {
			ItemStack stack = player.getItemBySlot(slot);
			if (stack.isDamaged())
				stack.setDamageValue(0);
		}
	}

	// A player falling below the world is placed back on the surface of the same column.
	private static void rescueFromVoid(Player player) {
		// Only the dimension's fixed floor is checked, so a player above floor minus the margin is
		// left alone even if they are falling.
		double floor = player.level().dimensionType().minY() - VOID_RESCUE_MARGIN;
		if (player.getY() >= floor)
			return;

		int x = Mth.floor(player.getX());
		int z = Mth.floor(player.getZ());
		// The column is taken from the floored coordinates, so negative positions map to the block
		// that contains them, for example -0.3 gives -1.
		int surface = player.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		// Placed one block above the heightmap value, centred in the block.
		player.teleportTo(x + 0.5, surface + 1.0, z + 0.5);
		// Motion is zeroed and fall distance reset so the player does not keep falling or take a
		// landing hit after the teleport.
		player.setDeltaMovement(Vec3.ZERO);
		player.resetFallDistance();
	}
}
