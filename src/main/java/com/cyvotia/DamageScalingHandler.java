/*
 * Adds a flat main-hand attack damage bonus to eligible weapons whenever an item's attribute
 * modifiers are gathered. The bonus is sized by the total of all enchantment levels on the stack.
 * The master switch `enableDamageScaling` turns the whole feature off, and a separate flag gates
 * each weapon family.
 */
package com.cyvotia;

import com.cyvotia.config.EnchantmentConfig;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

@EventBusSubscriber(modid = "stacking")
public class DamageScalingHandler {

    /**
     * Every bonus is added under this one fixed id.
     */
    private static final Identifier BONUS_ID = Identifier.parse("stacking:enchant_damage");

    @SubscribeEvent
    public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        if (!EnchantmentConfig.enableDamageScaling) return;

        ItemStack stack = event.getItemStack();
        if (stack == null || stack.isEmpty()) return;

        // Spears are recognised by their registry path, since there is no common tag for them
        boolean isSpear = false;
        try {
            // The registry path is lowercased before matching, and any failure while reading it
            // leaves isSpear false.
            String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().toLowerCase();
            isSpear = itemId.contains("spear") || itemId.contains("lance") || itemId.contains("halberd");
        } catch (Exception ignored) {
        }

        // A stack qualifies if any enabled family matches, so a sword with swords disabled still
        // qualifies when another enabled check also matches it.
        boolean isEligible = (EnchantmentConfig.damageScalingSwords && stack.is(ItemTags.SWORDS)) ||
                (EnchantmentConfig.damageScalingAxes && stack.is(ItemTags.AXES)) ||
                (EnchantmentConfig.damageScalingSpears && isSpear) ||
                (EnchantmentConfig.damageScalingMaces && stack.getItem() instanceof MaceItem);

        if (!isEligible) return;

        int totalLevel = 0;
        // Sums levels across all enchantments, so Sharpness 5 plus Unbreaking 3 gives 8; a failure
        // part way keeps the partial sum.
        try {
            ItemEnchantments enchantments = stack.getEnchantments();
            for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
                totalLevel += entry.getIntValue();
            }
        } catch (Exception ignored) {
        }

        // Unenchanted stacks get no modifier; with damagePerLevel 0.5 and a total of 8, a flat 4.0
        // is added.
        if (totalLevel > 0) {
            double bonusDamage = totalLevel * EnchantmentConfig.damagePerLevel;
            event.addModifier(
                    Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(BONUS_ID, bonusDamage, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
    }
}
