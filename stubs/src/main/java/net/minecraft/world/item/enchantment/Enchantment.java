// Stand-in for Minecraft's Enchantment: its name, maximum level, the items it goes on and the
// enchantments it excludes. The mod's mixins target the methods declared here.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Component description;
    private final int maxLevel;
    private final TagKey<Item> supportedItems;
    private final TagKey<Enchantment> exclusiveSet;

    /** exclusiveSet: the tag of the enchantments this one cannot go with, or null for none. */
    public Enchantment(Component description, int maxLevel, TagKey<Item> supportedItems, TagKey<Enchantment> exclusiveSet) {
        this.description = description;
        this.maxLevel = maxLevel;
        this.supportedItems = supportedItems;
        this.exclusiveSet = exclusiveSet;
    }

    public Component description() {
        return description;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return stack.is(supportedItems);
    }

    public boolean isPrimaryItem(ItemStack stack) {
        return isSupportedItem(stack);
    }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Unlike Minecraft's, sets no colour (curses red, others gray) and adds level 1 where the
        // maximum is 1.
        return enchantment.value().description().copy().append(" ").append(Component.translatable("enchantment.level." + level));
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !excludes(first, second) && !excludes(second, first);
    }

    private static boolean excludes(Holder<Enchantment> enchantment, Holder<Enchantment> other) {
        TagKey<Enchantment> set = enchantment.value().exclusiveSet;
        return set != null && other.is(set);
    }
}
