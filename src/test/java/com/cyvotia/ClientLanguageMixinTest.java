/*
 * Checks the mod's language handling for level keys. "enchantment.level.12" is expected to read as
 * "12" and to count as present. A non-numeric suffix is expected to stay untranslated and absent.
 */
package com.cyvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;

class ClientLanguageMixinTest {
    private static final ModContainer MOD = Game.MOD;

    @Test
    void numericLevelKeyReadsAsItsNumber() {
        assertEquals("12", Component.translatable("enchantment.level.12").getString());
        assertTrue(Language.getInstance().has("enchantment.level.12"));
    }

    @Test
    void nonNumericSuffixIsLeftAlone() {
        assertEquals("enchantment.level.max", Component.translatable("enchantment.level.max").getString());
        assertFalse(Language.getInstance().has("enchantment.level.max"));
    }
}
