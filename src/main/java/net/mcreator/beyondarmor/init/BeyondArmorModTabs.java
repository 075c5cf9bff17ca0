/*
 * Registers a single creative-mode tab for the mod, titled through a translation key, showing the
 * Omniveil helmet as its icon and listing the four Omniveil pieces.
 */
package net.mcreator.beyondarmor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BeyondArmorModTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "beyond_armor");
    /**
     * The icon and the display list are both lambdas, so the item holders are resolved only when
     * those lambdas run, not while this class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BEYOND_ARMOR = REGISTRY.register("beyond_armor",
            () -> CreativeModeTab.builder().title(Component.translatable("item_group.beyond_armor.beyond_armor")).icon(() -> new ItemStack(BeyondArmorModItems.OMNIVEIL_HELMET.get())).displayItems((parameters, tabData) -> {
                // Pieces appear in the tab in this order: helmet, chestplate, leggings, boots.
                tabData.accept(BeyondArmorModItems.OMNIVEIL_HELMET.get());
                tabData.accept(BeyondArmorModItems.OMNIVEIL_CHESTPLATE.get());
                tabData.accept(BeyondArmorModItems.OMNIVEIL_LEGGINGS.get());
                tabData.accept(BeyondArmorModItems.OMNIVEIL_BOOTS.get());
            }).build());
}
