// Stand-in for Minecraft's ItemStack: an item and its damage.
package net.minecraft.world.item;

/**
 * EMPTY's getItem gives null here, where Minecraft's gives air.
 */
public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private int damageValue;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	public boolean isDamaged() {
		return damageValue > 0;
	}

	public int getDamageValue() {
		return damageValue;
	}

	public void setDamageValue(int damageValue) {
		this.damageValue = damageValue;
	}
}
