// Stand-in for Minecraft's CrossbowItem: how many projectiles one charge loads.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class CrossbowItem extends Item {
    @SafeVarargs
    public CrossbowItem(TagKey<Item>... tags) {
        super(tags);
    }

    /** The plain count: one projectile a charge. */
    public int getChargeCount(ItemStack stack) {
        return 1;
    }
}
