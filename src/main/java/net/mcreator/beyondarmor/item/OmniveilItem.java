/*
 * Defines the Omniveil armor pieces: one shared armor material plus four nested subclasses, each
 * applying that material with its own armor type to the properties it is given. Because the base
 * constructor is private, only these nested types can extend it, so a piece can be recognised by
 * its class alone.
 */
package net.mcreator.beyondarmor.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

// Omniveil's effects only apply while the strict four-piece set is worn (OmniveilUtil#isFullSet).
public abstract class OmniveilItem extends Item {
	/**
	 * Arguments in order: durability, defense per armor type, enchantment value, an empty equip
	 * sound, toughness, knockback resistance, the item tag accepted for repair, and the equipment
	 * asset key used for rendering.
	 */
	public static final ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(10000,
			Map.of(ArmorType.BOOTS, 10000, ArmorType.LEGGINGS, 10000, ArmorType.CHESTPLATE, 10000, ArmorType.HELMET, 10000, ArmorType.BODY, 10000),
			10000, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.EMPTY),
			10000.0F, 10000.0F, TagKey.create(Registries.ITEM, ResourceLocation.parse("beyond_armor:omniveil_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, ResourceLocation.parse("beyond_armor:omniveil")));

	private OmniveilItem(Properties properties) {
		super(properties);
	}

	public static class Helmet extends OmniveilItem {
		public Helmet(Properties properties) {
			// humanoidArmor fills in the armor settings for the helmet type from the shared
			// material before the properties reach Item's constructor.
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends OmniveilItem {
		public Chestplate(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends OmniveilItem {
		public Leggings(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends OmniveilItem {
		public Boots(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}
