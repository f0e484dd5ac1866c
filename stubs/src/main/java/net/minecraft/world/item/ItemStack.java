// Stand-in for Minecraft's ItemStack: an item with its enchantments.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ItemStack {
    private final Item item;
    private final ItemEnchantments enchantments = new ItemEnchantments();

    /** A null item makes the empty stack. */
    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * A stack here has no count, so only a null item makes it empty; Minecraft also treats air and
     * a count of zero or less as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        return item != null && item.tags.contains(tag);
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.set(enchantment, level);
    }
}
