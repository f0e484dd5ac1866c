/*
 * Tests how the mod changes enchantments, all through Enchantment's own methods reading the static
 * EnchantmentConfig fields. Compatibility switches are expected to let named exclusive pairs
 * combine. Maximum levels are expected to come from an enchantment's own cap when it is on, then
 * the global cap, then the built-in maximum. Full names are expected to show plain level numbers.
 * The tests identify enchantments by their display names, including names in another language.
 * Each test sets the switches it relies on, because the fields are shared.
 */
package com.cyvotia;

import static com.cyvotia.Game.EXCLUSIVE;
import static com.cyvotia.Game.enchantment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvotia.config.EnchantmentConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;

class EnchantmentMixinTest {
    private static final ModContainer MOD = Game.MOD;
    /**
     * The holders tagged EXCLUSIVE all share one exclusive set, so without a switch every pair of
     * them is incompatible. Mending is outside that set.
     */
    private static final Holder<Enchantment> SHARPNESS = enchantment("Sharpness", 5, EXCLUSIVE);
    private static final Holder<Enchantment> SMITE = enchantment("Smite", 5, EXCLUSIVE);
    private static final Holder<Enchantment> BREACH = enchantment("Breach", 4, EXCLUSIVE);
    private static final Holder<Enchantment> DENSITY = enchantment("Density", 5, EXCLUSIVE);
    private static final Holder<Enchantment> IMPALING = enchantment("Impaling", 5, EXCLUSIVE);
    private static final Holder<Enchantment> MENDING = enchantment("Mending", 1);

    @Test
    void switchedOnPairIsCompatible() {
        EnchantmentConfig.compatSharpSmite = true;
        assertTrue(Enchantment.areCompatible(SHARPNESS, SMITE));
    }

    @Test
    void compatibilitySwitchesAndTheirReach() {
        EnchantmentConfig.compatSharpSmite = false;
        EnchantmentConfig.compatBreachDensity = false;
        EnchantmentConfig.compatImpalingAll = false;
        // With every switch off, the shared set keeps Sharpness and Smite apart and Breach and
        // Sharpness apart. Mending still combines with Sharpness, and an enchantment never
        // combines with itself.
        assertFalse(Enchantment.areCompatible(SHARPNESS, SMITE));
        assertFalse(Enchantment.areCompatible(BREACH, SHARPNESS));
        assertTrue(Enchantment.areCompatible(SHARPNESS, MENDING));
        assertFalse(Enchantment.areCompatible(SHARPNESS, SHARPNESS));

        // The Breach–Density switch is expected to let Breach and Density each combine with
        // Sharpness too. It does not let Impaling combine with Smite.
        EnchantmentConfig.compatBreachDensity = true;
        assertTrue(Enchantment.areCompatible(BREACH, DENSITY));
        assertTrue(Enchantment.areCompatible(SHARPNESS, BREACH));
        assertTrue(Enchantment.areCompatible(DENSITY, SHARPNESS));
        assertFalse(Enchantment.areCompatible(IMPALING, SMITE));

        EnchantmentConfig.compatImpalingAll = true;
        assertTrue(Enchantment.areCompatible(SMITE, IMPALING));

        // With tridentCompat on, Riptide is expected to combine with Loyalty and Channeling in
        // either argument order.
        EnchantmentConfig.tridentCompat = true;
        Holder<Enchantment> riptide = enchantment("Riptide", 3, EXCLUSIVE);
        assertTrue(Enchantment.areCompatible(riptide, enchantment("Loyalty", 3, EXCLUSIVE)));
        assertTrue(Enchantment.areCompatible(enchantment("Channeling", 1, EXCLUSIVE), riptide));
    }

    /**
     * Sets both caps below and above Sharpness's built-in 5, so each result shows which source was
     * used.
     */
    private static void caps(boolean sharpnessCap, boolean globalCap) {
        EnchantmentConfig.enableSharpnessMax = sharpnessCap;
        EnchantmentConfig.maxLevelSharpness = 10;
        EnchantmentConfig.enableGlobalMaxLevel = globalCap;
        EnchantmentConfig.globalMaxLevel = 20;
    }

    @Test
    void switchedOnCapIsTheMaxLevel() {
        caps(true, false);
        assertEquals(10, SHARPNESS.value().getMaxLevel());
    }

    @Test
    void ownCapThenGlobalCapThenTheGamesMaximum() {
        caps(true, true);
        assertEquals(10, SHARPNESS.value().getMaxLevel());
        // A curse is expected to keep its maximum of 1 under the global cap of 20.
        assertEquals(1, enchantment("Curse of Binding", 1, EnchantmentTags.CURSE).value().getMaxLevel());
        caps(false, true);
        // With its own cap off, Sharpness is expected to take the global 20. With both off, it
        // falls back to its built-in 5.
        assertEquals(20, SHARPNESS.value().getMaxLevel());
        caps(false, false);
        assertEquals(5, SHARPNESS.value().getMaxLevel());
    }

    @Test
    void powerGoesOnSwordsWhileSwitchedOn() {
        // Power is built on the bow tag only. With swordPowerCompat on, it is expected to support
        // swords, and to treat them as primary, but not sticks.
        Enchantment power = enchantment("Power", 5).value();
        ItemStack sword = new ItemStack(Game.SWORD);
        EnchantmentConfig.swordPowerCompat = true;
        assertTrue(power.isSupportedItem(sword));
        assertTrue(power.isPrimaryItem(sword));
        assertFalse(power.isSupportedItem(new ItemStack(Game.STICK)));
        EnchantmentConfig.swordPowerCompat = false;
        assertFalse(power.isSupportedItem(sword));
    }

    /**
     * Prints the colour name before the text, so one string checks both.
     */
    private static String fullname(Holder<Enchantment> enchantment, int level) {
        MutableComponent name = (MutableComponent) Enchantment.getFullname(enchantment, level);
        return name.getColor() + " " + name.getString();
    }

    @Test
    void fullNameHasAPlainNumber() {
        // Level 10 is expected as the plain number "10".
        assertEquals("GRAY Sharpness 10", fullname(SHARPNESS, 10));
    }

    @Test
    void fullNameOfCursesIsRedAndSingleLevelShowsNoOne() {
        // Turned off because the field is shared, so Mending's maximum is its own 1. Level 1 is
        // then expected to show no number and level 2 to show "2".
        EnchantmentConfig.enableGlobalMaxLevel = false;
        assertEquals("GRAY Mending", fullname(MENDING, 1));
        assertEquals("GRAY Mending 2", fullname(MENDING, 2));
        assertEquals("RED Curse of Binding", fullname(enchantment("Curse of Binding", 1, EnchantmentTags.CURSE), 1));
    }

    @Test
    void namesOfSeveralWordsMatchTheirCapsAndSwitches() {
        // Each protection variant has its own cap. Multi-word names must match their own cap, not
        // Protection's 6.
        Holder<Enchantment> protection = enchantment("Protection", 4, EXCLUSIVE);
        Holder<Enchantment> fireProtection = enchantment("Fire Protection", 4, EXCLUSIVE);
        EnchantmentConfig.enableProtectionMax = true;
        EnchantmentConfig.maxLevelProtection = 6;
        EnchantmentConfig.enableFireProtectionMax = true;
        EnchantmentConfig.maxLevelFireProtection = 7;
        EnchantmentConfig.enableBlastProtectionMax = true;
        EnchantmentConfig.maxLevelBlastProtection = 8;
        EnchantmentConfig.enableProjectileProtectionMax = true;
        EnchantmentConfig.maxLevelProjectileProtection = 9;
        assertEquals(6, protection.value().getMaxLevel());
        assertEquals(7, fireProtection.value().getMaxLevel());
        assertEquals(8, enchantment("Blast Protection", 4).value().getMaxLevel());
        assertEquals(9, enchantment("Projectile Protection", 4).value().getMaxLevel());

        // The boots switch is expected to decide whether Frost Walker and Depth Strider combine.
        Holder<Enchantment> frostWalker = enchantment("Frost Walker", 2, EXCLUSIVE);
        Holder<Enchantment> depthStrider = enchantment("Depth Strider", 3, EXCLUSIVE);
        EnchantmentConfig.compatProtFire = true;
        EnchantmentConfig.bootsCompat = true;
        assertTrue(Enchantment.areCompatible(protection, fireProtection));
        assertTrue(Enchantment.areCompatible(frostWalker, depthStrider));
        EnchantmentConfig.compatProtFire = false;
        EnchantmentConfig.bootsCompat = false;
        assertFalse(Enchantment.areCompatible(protection, fireProtection));
        assertFalse(Enchantment.areCompatible(frostWalker, depthStrider));
    }

    @Test
    void namesHoldingTheProtectionWordKeepTheirOwnCapAndSwitch() {
        EnchantmentConfig.enableProtectionMax = true;
        EnchantmentConfig.maxLevelProtection = 6;
        EnchantmentConfig.enableFeatherFallingMax = true;
        EnchantmentConfig.maxLevelFeatherFalling = 7;
        // A name in another language that is expected to take the Feather Falling cap of 7, not
        // Protection's 6, even though both caps are on.
        assertEquals(7, enchantment("摔落保护", 4).value().getMaxLevel());

        EnchantmentConfig.compatProtFire = true;
        EnchantmentConfig.compatFireBlast = false;
        EnchantmentConfig.compatFireProj = false;
        // compatProtFire on must not let Fire Protection combine with Blast Protection while
        // compatFireBlast is off.
        Holder<Enchantment> fireProtection = enchantment("Fire Protection", 4, EXCLUSIVE);
        assertFalse(Enchantment.areCompatible(fireProtection, enchantment("Blast Protection", 4, EXCLUSIVE)));
        // Two names in another language are expected to stay exclusive with the fire–blast and
        // fire–projectile switches off, even though compatProtFire is on.
        assertFalse(Enchantment.areCompatible(enchantment("弹射物保护", 4, EXCLUSIVE), enchantment("火焰保护", 4, EXCLUSIVE)));
    }
}
