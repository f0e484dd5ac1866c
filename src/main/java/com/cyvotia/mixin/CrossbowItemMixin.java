/*
 * After the crossbow's charge count is computed, replaces it with the level of the first
 * enchantment on the stack whose display name, lower-cased, contains "多重射击" or "multishot". With
 * no such enchantment the computed value stands, and any exception during the scan is swallowed,
 * which also keeps that value.
 */
package com.cyvotia.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CrossbowItem.class)
public class CrossbowItemMixin {
    /**
     * require = 0 lets the mixin apply even when this target method is not found; in that case
     * nothing is injected.
     */
    @Inject(method = "getChargeCount", at = @At("RETURN"), cancellable = true, require = 0)
    private void scaleMultishotArrows(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        try {
            ItemEnchantments enchantments = stack.getEnchantments();
            for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
                Holder<Enchantment> holder = entry.getKey();
                // Matching is on the translated name, not the registry entry, so it follows the
                // active language; a multishot enchantment at level 5 makes the method return 5.
                String desc = holder.value().description().getString().toLowerCase();
                if (desc.contains("多重射击") || desc.contains("multishot")) {
                    cir.setReturnValue(entry.getIntValue());
                    break;
                }
            }
        } catch (Exception e) {}
    }
}
