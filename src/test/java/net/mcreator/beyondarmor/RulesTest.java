/*
 * Checks the edges of the same behaviour through JobsTest's helpers and host. Players without the
 * exact set get none of the protection, and another listener cannot undo a cancelled hit. Flight
 * granted by a game mode survives losing the set, and the tick handler spares backed invisibility,
 * a player at -79 and client-side players.
 */
package net.mcreator.beyondarmor;

import static net.mcreator.beyondarmor.JobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.host.Host;

// The rules the jobs rest on.
class RulesTest {
	@BeforeAll
	static void loadTheMod() throws Exception {
		// load sets JobsTest.host, which host below names through the static import.
		load();
	}

	@Test
	void withoutTheExactFullSetNothingProtects() {
		ServerLevel level = new ServerLevel();
		// A bare player, one missing boots, and one with helmet and chestplate swapped.
		for (ServerPlayer player : List.of(player(level), equip(player(level), HEAD, CHEST, LEGS), equip(player(level), CHEST, HEAD, LEGS, FEET))) {
			assertFalse(host.gameBus.post(new EntityInvulnerabilityCheckEvent(player, false)).isInvulnerable());
			assertFalse(host.gameBus.post(new LivingIncomingDamageEvent(player, 5)).isCanceled());
			assertTrue(player.hurtServer(level, new DamageSource(), 5));
			// Unprotected, 5 damage takes 20 down to 15.
			assertEquals(15, player.getHealth());
			assertFalse(host.gameBus.post(new LivingDeathEvent(player)).isCanceled());
			assertFalse(host.gameBus.post(new LivingKnockBackEvent(player)).isCanceled());
			assertFalse(host.gameBus.post(new LivingChangeTargetEvent(player, player)).isCanceled());
			List<Entity> affected = new ArrayList<>(List.of(player));
			host.gameBus.post(new ExplosionEvent.Detonate(affected));
			assertEquals(List.of(player), affected);
			host.gameBus.post(new PlayerTickEvent.Post(player));
			assertFalse(player.getAbilities().mayfly);
			player.hurtServer(level, new DamageSource(), 20);
			// 15 minus 20 clamps to 0 in setHealth, so hurtServer calls die and nothing stops it.
			assertTrue(player.dead);
			level.getChunkSource().removeEntity(player);
			// Without the set a direct removal drops the player, unlike the wearer in JobsTest.
			assertFalse(level.getChunkSource().tracked.contains(player));
		}
	}

	@Test
	void aNormalListenerCannotUncancelTheHitAndANullTargetPasses() throws Exception {
		// A local host shadows the shared field, so the listener below is added only to this
		// host's bus.
		Host host = Host.load();
		// The true lets the listener receive cancelled events, so it does run and tries to undo
		// the cancel and raise the amount to 50; the asserts show neither survives.
		host.gameBus.addListener(EventPriority.NORMAL, true, LivingIncomingDamageEvent.class, event -> {
			event.setCanceled(false);
			event.setAmount(50);
		});
		LivingIncomingDamageEvent damage = host.gameBus.post(new LivingIncomingDamageEvent(wearer(), 5));
		assertTrue(damage.isCanceled());
		assertEquals(0, damage.getAmount());
		// The handler must cope with a null new target and leave the event uncancelled.
		assertFalse(host.gameBus.post(new LivingChangeTargetEvent(wearer(), null)).isCanceled());
	}

	@Test
	void flightStaysWithCreativeAndSpectatorAndAHandSlotChange() {
		for (GameType mode : List.of(GameType.CREATIVE, GameType.SPECTATOR)) {
			ServerPlayer player = wearer();
			host.gameBus.post(new PlayerTickEvent.Post(player));
			player.setGameMode(mode);
			player.setItemSlot(FEET, ItemStack.EMPTY);
			host.gameBus.post(new LivingEquipmentChangeEvent(player, FEET));
			host.gameBus.post(new PlayerTickEvent.Post(player));
			// The game mode grants mayfly, and the mod leaves it on after the boots come off.
			assertTrue(player.getAbilities().mayfly);
		}
		ServerPlayer player = wearer();
		host.gameBus.post(new PlayerTickEvent.Post(player));
		player.setItemSlot(FEET, ItemStack.EMPTY);
		// A hand slot change does not revoke flight; the next tick, finding the set incomplete,
		// does.
		host.gameBus.post(new LivingEquipmentChangeEvent(player, EquipmentSlot.MAINHAND));
		assertTrue(player.getAbilities().mayfly);
		host.gameBus.post(new PlayerTickEvent.Post(player));
		assertFalse(player.getAbilities().mayfly);
	}

	@Test
	void backedInvisibilityAndBeneficialEffectsStay() {
		ServerPlayer player = wearer();
		player.setInvisible(true);
		player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0, false, false));
		host.gameBus.post(new PlayerTickEvent.Post(player));
		// The flag is kept when an invisibility effect backs it, unlike the bare flag in JobsTest.
		assertTrue(player.isInvisible());
		assertTrue(player.hasEffect(MobEffects.INVISIBILITY));
		assertFalse(player.hasEffect(MobEffects.POISON));
	}

	@Test
	void deepInTheVoidBothRescuesLeaveThePlayerAboveTheFloorAndAboveItNobodyMoves() {
		ServerPlayer deep = wearer(), above = wearer();
		deep.teleportTo(0.5, -250, 0.5);
		deep.setDeltaMovement(0, -3, 0);
		above.teleportTo(0.5, -79, 0.5);
		host.gameBus.post(new PlayerTickEvent.Post(deep));
		host.gameBus.post(new PlayerTickEvent.Post(above));
		assertTrue(deep.getY() > deep.level().dimensionType().minY());
		assertEquals(Vec3.ZERO, deep.getDeltaMovement());
		// At -79 the player is not moved, while JobsTest's -100 is, so the rescue starts between
		// those heights.
		assertEquals(-79, above.getY());
	}

	@Test
	void onAClientLevelTheCurrentHandlerLeavesTheTickAlone() {
		// Player is abstract here, so the subclass supplies the mode checks; Level(true) makes a
		// client level, where ServerLevel passes false.
		Player client = equip(new Player(new Level(true)) {
			public boolean isCreative() {
				return false;
			}

			public boolean isSpectator() {
				return false;
			}
		}, HEAD, CHEST, LEGS, FEET);
		client.setAirSupply(10);
		host.gameBus.post(new PlayerTickEvent.Post(client));
		// Air stays at 10, so the tick handler skips a player on a client level.
		assertEquals(10, client.getAirSupply());
	}
}
