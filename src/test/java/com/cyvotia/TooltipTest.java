/*
 * Checks how the tooltip handlers on the game's event bus rewrite a sword's tooltip. The helper
 * builds plain literal lines as the game would, posts an ItemTooltipEvent and reads back each
 * line's colour and text. One test covers an ordinary enchantment whose bonus damage line is
 * folded into the base line; the other covers a curse with no bonus line.
 */
package com.cyvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class TooltipTest {
    private static final ModContainer MOD = Game.MOD;

    /** Posts the tooltip the game built and gives its lines as "COLOUR text". */
    private static List<String> tooltip(ItemStack stack, String... lines) {
        List<Component> tooltip = new ArrayList<>();
        for (String line : lines) {
            tooltip.add(Component.literal(line));
        }
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        List<String> shown = new ArrayList<>();
        for (Component line : tooltip) {
            // Each line, including any a handler put in place, must be a MutableComponent or this
            // cast throws; a line with no colour prints as "null".
            shown.add(((MutableComponent) line).getColor() + " " + line.getString());
        }
        return shown;
    }

    @Test
    void enchantmentLinesReadNameAndLevelAndBonusDamageIsMerged() {
        ItemStack sword = new ItemStack(Game.SWORD);
        sword.enchant(Game.enchantment("Sharpness", 5), 5);
        // Traced: "Sharpness V" reads back as level 5 in gray, and the base 7 plus the +7.5 bonus
        // gives one green 14.5 line in place of both damage lines.
        assertEquals(List.of("null Diamond Sword", "GRAY Sharpness 5", "null When in Main Hand:", "DARK_GREEN 14.5 Attack Damage"),
                tooltip(sword, "Diamond Sword", "Sharpness V", "When in Main Hand:", " 7 Attack Damage", "+7.5 Attack Damage"));
    }

    @Test
    void cursesAreRedAndWithoutBonusTheDamageLineStays() {
        ItemStack sword = new ItemStack(Game.SWORD);
        sword.enchant(Game.enchantment("Curse of Vanishing", 1, EnchantmentTags.CURSE), 1);
        // A curse turns red, and with no "+" bonus line the base damage line comes back unchanged,
        // leading space included.
        assertEquals(List.of("null Diamond Sword", "RED Curse of Vanishing 1", "null  7 Attack Damage"),
                tooltip(sword, "Diamond Sword", "Curse of Vanishing", " 7 Attack Damage"));
    }
}
