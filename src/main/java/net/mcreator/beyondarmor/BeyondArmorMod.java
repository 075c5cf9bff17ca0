/*
 * Mod entry point: given the mod event bus, it registers the item registry and then the creative
 * tab registry on it.
 */
package net.mcreator.beyondarmor;

import net.mcreator.beyondarmor.init.BeyondArmorModItems;
import net.mcreator.beyondarmor.init.BeyondArmorModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("beyond_armor")
public class BeyondArmorMod {
	public BeyondArmorMod(IEventBus modEventBus) {
		BeyondArmorModItems.REGISTRY.register(modEventBus);
		BeyondArmorModTabs.REGISTRY.register(modEventBus);
	}
}
