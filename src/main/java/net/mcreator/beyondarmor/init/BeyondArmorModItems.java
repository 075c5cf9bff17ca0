/*
 * Registers the four Omniveil armor items under the beyond_armor namespace through a deferred
 * register; each constant is a handle whose item is read later through get().
 */
package net.mcreator.beyondarmor.init;

import java.util.function.Function;

import net.mcreator.beyondarmor.item.OmniveilItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BeyondArmorModItems {
    /**
     * Static fields initialise top to bottom, so REGISTRY must stay above the register calls or
     * they would run against a null register.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("beyond_armor");
    public static final DeferredItem<Item> OMNIVEIL_HELMET = register("omniveil_helmet", OmniveilItem.Helmet::new);
    public static final DeferredItem<Item> OMNIVEIL_CHESTPLATE = register("omniveil_chestplate", OmniveilItem.Chestplate::new);
    public static final DeferredItem<Item> OMNIVEIL_LEGGINGS = register("omniveil_leggings", OmniveilItem.Leggings::new);
    public static final DeferredItem<Item> OMNIVEIL_BOOTS = register("omniveil_boots", OmniveilItem.Boots::new);

    /**
     * Each item gets a fresh default Item.Properties, which the passed constructor then fills with
     * its armor settings.
     */
    private static <I extends Item> DeferredItem<I> register(String name, Function<Item.Properties, ? extends I> supplier) {
        return REGISTRY.registerItem(name, supplier, new Item.Properties());
    }
}
