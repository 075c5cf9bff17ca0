/*
 * Drives the loaded mod end to end: load fills the shared host once, player and equip build server
 * players in fresh levels wearing the tab's pieces, and each test posts a NeoForge event on
 * host.gameBus or calls an entity method, then checks what the mod changed. The entity classes
 * used here hold no protection of their own, so any protection seen on a plain call such as
 * hurtServer, setHealth or removeEntity comes from a merged mixin.
 */
package net.mcreator.beyondarmor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.beyondarmor.init.BeyondArmorModItems;
import net.mcreator.beyondarmor.init.BeyondArmorModTabs;
import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import standin.host.Host;

// One test a job, through the host's load and the game bus.
class JobsTest {
	static final EquipmentSlot HEAD = EquipmentSlot.HEAD, CHEST = EquipmentSlot.CHEST, LEGS = EquipmentSlot.LEGS, FEET = EquipmentSlot.FEET;
	/**
	 * RulesTest calls load too and reads this field through its static import, so the field holds
	 * whichever host was loaded last.
	 */
	static Host host;

	@BeforeAll
	static void load() throws Exception {
		host = Host.load();
	}

	static ServerPlayer player(ServerLevel level) {
		ServerPlayer player = new ServerPlayer(level);
		// Joining the level puts the player in its chunk cache's tracked set, which the removal
		// tests inspect.
		level.addNewPlayer(player);
		return player;
	}

	// Puts the creative tab's pieces, in its order, into the given slots.
	static <P extends Player> P equip(P player, EquipmentSlot... slots) {
		// Each call builds new stacks, so players never share one. Slot i takes piece i: HEAD,
		// CHEST, LEGS, FEET makes the set, CHEST, HEAD, LEGS, FEET puts the helmet in the chest
		// slot, and a fifth slot throws IndexOutOfBoundsException.
		List<ItemStack> pieces = BeyondArmorModTabs.BEYOND_ARMOR.get().getDisplayItems();
		for (int i = 0; i < slots.length; i++)
			player.setItemSlot(slots[i], pieces.get(i));
		return player;
	}

	static ServerPlayer wearer() {
		return equip(player(new ServerLevel()), HEAD, CHEST, LEGS, FEET);
	}

	// The mixins whose members Mixin merged into the class.
	static Set<String> mixins(Class<?> target) {
		// Only declared methods are read, so a mixin that merged just fields would not appear; the
		// set keeps one short name per mixin however many methods it merged.
		return Arrays.stream(target.getDeclaredMethods()).map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
				.map(merged -> merged.mixin().replace("net.mcreator.beyondarmor.mixin.", "")).collect(Collectors.toSet());
	}

	@Test
	void loadRegistersItemsAndTabAndAppliesTheSixMixins() {
		assertInstanceOf(OmniveilItem.Boots.class, BeyondArmorModItems.OMNIVEIL_BOOTS.get());
		assertNotNull(BeyondArmorModTabs.BEYOND_ARMOR.get());
		// Four here and one each on the chunk cache and the level make the six of the test name;
		// set equality also fails on any extra mixin.
		assertEquals(Set.of("LivingEntityDieMixin", "LivingEntityHurtMixin", "LivingEntityMixin", "LivingEntitySetHealthMixin"),
				mixins(LivingEntity.class));
		assertEquals(Set.of("ServerChunkCacheMixin"), mixins(ServerChunkCache.class));
		assertEquals(Set.of("ServerLevelRemovalGateMixin"), mixins(ServerLevel.class));
	}

	@Test
	void creativeTabShowsTheFourPiecesUnderItsTitle() {
		var tab = BeyondArmorModTabs.BEYOND_ARMOR.get();
		assertEquals("Beyond Armor", tab.getDisplayName().getString());
		assertSame(BeyondArmorModItems.OMNIVEIL_HELMET.get(), tab.getIconItem().getItem());
		assertEquals(List.of(BeyondArmorModItems.OMNIVEIL_HELMET.get(), BeyondArmorModItems.OMNIVEIL_CHESTPLATE.get(),
				BeyondArmorModItems.OMNIVEIL_LEGGINGS.get(), BeyondArmorModItems.OMNIVEIL_BOOTS.get()),
				tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
	}

	@Test
	void eachPieceHasItsArmorTypeAndOnlyTheFourInTheirSlotsAreAFullSet() {
		List<ArmorType> types = new ArrayList<>();
		for (ItemStack piece : BeyondArmorModTabs.BEYOND_ARMOR.get().getDisplayItems()) {
			Item.Properties properties = piece.getItem().properties;
			assertSame(OmniveilItem.ARMOR_MATERIAL, properties.armorMaterial);
			types.add(properties.armorType);
		}
		assertEquals(List.of(ArmorType.HELMET, ArmorType.CHESTPLATE, ArmorType.LEGGINGS, ArmorType.BOOTS), types);
		assertTrue(OmniveilUtil.isFullSet(wearer()));
		// Boots missing: three pieces are not a set.
		assertFalse(OmniveilUtil.isFullSet(equip(player(new ServerLevel()), HEAD, CHEST, LEGS)));
		// Helmet and chestplate swapped: the right items in the wrong slots do not count.
		assertFalse(OmniveilUtil.isFullSet(equip(player(new ServerLevel()), CHEST, HEAD, LEGS, FEET)));
	}

	@Test
	void wearerIsInvulnerable() {
		ServerPlayer player = wearer();
		assertTrue(host.gameBus.post(new EntityInvulnerabilityCheckEvent(player, false)).isInvulnerable());
		LivingIncomingDamageEvent damage = host.gameBus.post(new LivingIncomingDamageEvent(player, 5));
		assertTrue(damage.isCanceled());
		assertEquals(0, damage.getAmount());
		// LivingEntity.hurtServer returns false only for an entity already dying, so false with
		// health still 20 means a mixin stopped the hit before health changed.
		assertFalse(player.hurtServer((ServerLevel) player.level(), new DamageSource(), 5));
		assertEquals(20, player.getHealth());
	}

	@Test
	void wearerIsImmortal() {
		ServerPlayer player = player(new ServerLevel());
		player.setHealth(0);
		equip(player, HEAD, CHEST, LEGS, FEET);
		// Health was 0 before the set went on, and isDeadOrDying answers health <= 0, so this
		// false comes from a mixin while the set is worn.
		assertFalse(player.isDeadOrDying());
		player.tick();
		assertEquals(20, player.getHealth());
		player.setHealth(5);
		assertEquals(20, player.getHealth());
		player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(30);
		// Revived health follows the current maximum: base 30 gives 30 here, as 40 and 50 do
		// below.
		player.die(new DamageSource());
		assertFalse(player.dead);
		assertEquals(30, player.getHealth());
		player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
		player.setRemainingFireTicks(100);
		player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0, false, false));
		assertTrue(host.gameBus.post(new LivingDeathEvent(player)).isCanceled());
		assertEquals(40, player.getHealth());
		assertFalse(player.isOnFire());
		assertFalse(player.hasEffect(MobEffects.POISON));
		assertEquals(80, player.invulnerableTime);
		player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(50);
		host.gameBus.post(new PlayerEvent.PlayerRespawnEvent(player));
		assertEquals(50, player.getHealth());
	}

	@Test
	void wearerIsNotPushedTargetedOrCaughtByABlast() {
		ServerPlayer player = wearer(), other = player(new ServerLevel());
		assertTrue(host.gameBus.post(new LivingKnockBackEvent(player)).isCanceled());
		LivingFallEvent fall = host.gameBus.post(new LivingFallEvent(player, 30));
		assertTrue(fall.isCanceled());
		assertEquals(0, fall.getDistance());
		assertTrue(host.gameBus.post(new LivingChangeTargetEvent(other, player)).isCanceled());
		List<Entity> affected = new ArrayList<>(List.of(player, other));
		host.gameBus.post(new ExplosionEvent.Detonate(affected));
		assertEquals(List.of(other), affected);
	}

	@Test
	void wearerMayFlyUntilAPieceComesOff() {
		ServerPlayer player = wearer();
		host.gameBus.post(new PlayerTickEvent.Post(player));
		assertTrue(player.getAbilities().mayfly);
		player.getAbilities().flying = true;
		player.setItemSlot(FEET, ItemStack.EMPTY);
		// The equipment change event for the boots takes both mayfly and flying at once, without
		// waiting for a tick.
		host.gameBus.post(new LivingEquipmentChangeEvent(player, FEET));
		assertFalse(player.getAbilities().mayfly);
		assertFalse(player.getAbilities().flying);
		ServerPlayer flier = player(new ServerLevel());
		flier.getAbilities().mayfly = true;
		equip(flier, HEAD, CHEST, LEGS, FEET);
		host.gameBus.post(new PlayerTickEvent.Post(flier));
		flier.setItemSlot(FEET, ItemStack.EMPTY);
		host.gameBus.post(new LivingEquipmentChangeEvent(flier, FEET));
		host.gameBus.post(new PlayerTickEvent.Post(flier));
		// This player could fly before the set went on, so losing the boots must not take away
		// flight the armor did not grant.
		assertTrue(flier.getAbilities().mayfly);
	}

	@Test
	void eachTickKeepsTheWearerWhole() {
		ServerPlayer player = wearer();
		player.setAirSupply(10);
		player.setTicksFrozen(50);
		player.setRemainingFireTicks(100);
		player.setInvisible(true);
		player.fallDistance = 10;
		player.getFoodData().setFoodLevel(3);
		player.getFoodData().setSaturation(0);
		MobEffectInstance poison = new MobEffectInstance(MobEffects.POISON, 100, 0, false, false);
		player.addEffect(poison);
		player.getItemBySlot(FEET).setDamageValue(50);
		// Base 40 is put back to 20 on the tick, so the attribute itself is reset, not just health
		// refilled.
		player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
		host.gameBus.post(new PlayerTickEvent.Post(player));
		assertEquals(300, player.getAirSupply());
		assertEquals(0, player.getTicksFrozen());
		assertFalse(player.isOnFire());
		assertFalse(player.isInvisible());
		assertEquals(0, player.fallDistance);
		assertEquals(20, player.getFoodData().getFoodLevel());
		assertEquals(20, player.getFoodData().getSaturationLevel());
		assertFalse(player.hasEffect(MobEffects.POISON));
		assertEquals(0, player.getItemBySlot(FEET).getDamageValue());
		assertEquals(20, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
		assertEquals(80, player.invulnerableTime);
		// Poison is gone, so all nine effects came from the tick, each lasting 100 ticks.
		assertEquals(9, player.getActiveEffects().size());
		assertTrue(player.getActiveEffects().stream().allMatch(effect -> effect.getDuration() == 100));
		// Applicable asks before an effect is added; DO_NOT_APPLY means poison is refused
		// outright, not only cleared on the next tick.
		MobEffectEvent.Applicable applicable = host.gameBus.post(new MobEffectEvent.Applicable(player, poison));
		assertEquals(MobEffectEvent.Applicable.Result.DO_NOT_APPLY, applicable.getResult());
	}

	@Test
	void wearerBelowTheVoidIsPutOnTheSurfaceOfItsColumn() {
		ServerPlayer player = wearer();
		player.teleportTo(-0.3, -100, 2.7);
		player.setDeltaMovement(0, -3, 0);
		host.gameBus.post(new PlayerTickEvent.Post(player));
		// x and z land on the centre of the block holding the start point: -0.3 lies in block -1,
		// giving -0.5, and 2.7 lies in block 2, giving 2.5.
		assertEquals(new Vec3(-0.5, -59, 2.5), new Vec3(player.getX(), player.getY(), player.getZ()));
		assertEquals(Vec3.ZERO, player.getDeltaMovement());
	}

	@Test
	void wearerStaysTrackedUnlessTheLevelRemovesThePlayer() {
		ServerLevel level = new ServerLevel();
		ServerPlayer player = equip(player(level), HEAD, CHEST, LEGS, FEET), other = player(level);
		// A direct removeEntity leaves the wearer tracked while other is dropped.
		level.getChunkSource().removeEntity(player);
		level.getChunkSource().removeEntity(other);
		assertEquals(Set.of(player), level.getChunkSource().tracked);
		// removePlayerImmediately calls the same removeEntity, so the wearer leaves only because
		// the gate is opened for this call; isPermitted being false afterwards shows it is shut
		// again.
		level.removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		assertTrue(level.getChunkSource().tracked.isEmpty());
		assertFalse(OmniveilRemovalGate.isPermitted(player));
	}
}
