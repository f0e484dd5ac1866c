// Stand-in for Minecraft's EnchantmentTags: the curse tag.
package net.minecraft.tags;

import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> CURSE = TagKey.create("curse");

    private EnchantmentTags() {
    }
}
