/*
 * Checks that a crossbow's charge count follows Multishot: 1 without it, and 3 at level 3, even
 * though this Multishot's own maximum is 1.
 */
package com.cyvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;

class CrossbowItemMixinTest {
    private static final ModContainer MOD = Game.MOD;

    @Test
    void chargeCountIsTheMultishotLevel() {
        ItemStack crossbow = new ItemStack(Game.CROSSBOW);
        assertEquals(1, Game.CROSSBOW.getChargeCount(crossbow));
        crossbow.enchant(Game.enchantment("Multishot", 1), 3);
        assertEquals(3, Game.CROSSBOW.getChargeCount(crossbow));
    }
}
