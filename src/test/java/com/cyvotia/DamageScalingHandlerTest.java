/*
 * Tests the attack-damage bonus the mod adds through ItemAttributeModifierEvent. The expected
 * amount is the enchantment level times damagePerLevel, given as one ADD_VALUE modifier for the
 * main hand. Switches for all scaling, for swords and for spears decide which items get it.
 */
package com.cyvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvotia.config.EnchantmentConfig;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DamageScalingHandlerTest {
    private static final ModContainer MOD = Game.MOD;
    /**
     * Game's test enchantment named Sharpness, with a maximum of 5.
     */
    private static final Holder<Enchantment> SHARPNESS = Game.enchantment("Sharpness", 5);

    /**
     * The config fields are static and shared by every test class, so each test starts with all
     * scaling switched on at 1.5 per level.
     */
    @BeforeEach
    void scaleEveryFamily() {
        EnchantmentConfig.enableDamageScaling = true;
        EnchantmentConfig.damagePerLevel = 1.5f;
        EnchantmentConfig.damageScalingSwords = true;
        EnchantmentConfig.damageScalingSpears = true;
    }

    /**
     * A sharpness of 0 leaves the stack unenchanted.
     */
    private static List<ItemAttributeModifierEvent.Entry> modifiers(Item item, int sharpness) {
        ItemStack stack = new ItemStack(item);
        if (sharpness > 0) {
            stack.enchant(SHARPNESS, sharpness);
        }
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack)).getModifiers();
    }

    @Test
    void enchantedSwordGetsDamagePerLevel() {
        ItemAttributeModifierEvent.Entry bonus = modifiers(Game.SWORD, 4).get(0);
        assertSame(Attributes.ATTACK_DAMAGE, bonus.attribute());
        // 4 levels times 1.5 gives 6.0, under the id stacking:enchant_damage.
        assertEquals(new AttributeModifier(Identifier.parse("stacking:enchant_damage"), 6.0, AttributeModifier.Operation.ADD_VALUE), bonus.modifier());
        assertEquals(EquipmentSlotGroup.MAINHAND, bonus.slot());
    }

    @Test
    void switchesItemsAndCursesDecideTheBonus() {
        // Expected cases: no enchantment gives no bonus, and a stick gets none even at level 5. A
        // spear at level 2 gets 2 × 1.5 = 3.0.
        assertTrue(modifiers(Game.SWORD, 0).isEmpty());
        assertTrue(modifiers(Game.STICK, 5).isEmpty());
        assertEquals(3.0, modifiers(Game.SPEAR, 2).get(0).modifier().amount());

        ItemStack cursed = new ItemStack(Game.SWORD);
        cursed.enchant(SHARPNESS, 5);
        cursed.enchant(Game.enchantment("Curse of Vanishing", 1, EnchantmentTags.CURSE), 1);
        // Sharpness 5 plus a level-1 curse gives 9.0, which is 6 levels times 1.5. The curse's
        // level is therefore expected to count.
        assertEquals(9.0, NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(cursed)).getModifiers().get(0).modifier().amount());

        // Turning swords off removes only the sword bonus. The master switch then removes the
        // spear's too.
        EnchantmentConfig.damageScalingSwords = false;
        assertTrue(modifiers(Game.SWORD, 5).isEmpty());
        assertEquals(1, modifiers(Game.SPEAR, 5).size());
        EnchantmentConfig.enableDamageScaling = false;
        assertTrue(modifiers(Game.SPEAR, 5).isEmpty());
    }
}
