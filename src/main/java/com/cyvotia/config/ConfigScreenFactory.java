/*
 * Builds a Cloth Config settings screen whose entries mirror the static fields of
 * EnchantmentConfig. Each entry starts from the field's current value, and its save consumer
 * writes the edited value back into that same field. Rows are grouped into tabs: compatibility
 * toggles, damage scaling, a global level cap, and per-enchantment caps for armour and for weapons
 * and tools. When the user saves, the save consumers fill the fields and the saving runnable then
 * calls EnchantmentConfig.save. Nothing is kept between calls; each call reads the fields again
 * and returns a new screen.
 */
package com.cyvotia.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state of its own, so its one static factory can be called every time the screen is
 * opened.
 */
public class ConfigScreenFactory {

    /**
     * Returns a new screen on each call, and parent is the screen the builder is told to go back
     * to. Starting values are read from EnchantmentConfig when this method runs. A change made to
     * those fields after the screen is built does not show in it. Saving the screen then writes
     * its own values over those fields.
     */
    public static Screen createScreen(Screen parent) {
        // The title and every label are translatable components, so the text shown comes from the
        // language files for these keys. A key missing there is shown as the raw key string.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("config.stacking.title"));

        // Set before any entries exist but run only when the user saves. The per-entry save
        // consumers assign the fields, so save sees the edited values. Without this line, edits
        // would still change the static fields, but nothing here would call save.
        builder.setSavingRunnable(EnchantmentConfig::save);

        // One entry builder serves every tab. Each start call on it begins a separate field
        // builder, so entries share no values.
        ConfigEntryBuilder eb = builder.entryBuilder();

        // --- COMPATIBILITY CATEGORY (Protection) ---
        ConfigCategory protCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.protection"));

        // Every row follows the same chain: a label key, the field's present value as the starting
        // value, a default used only by the reset button, and a save consumer that assigns back to
        // the same field. The default does not set the starting value. If compatProtFire is false,
        // the box opens unchecked even though reset would tick it.
        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.protFire"), EnchantmentConfig.compatProtFire)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatProtFire = v).build());

        // The field read for the starting value and the field written by the save consumer must be
        // the same one. If a rename changes only one of them, the row shows one setting and saves
        // into another.
        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.protBlast"), EnchantmentConfig.compatProtBlast)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatProtBlast = v).build());

        // All six rows in this tab default to true, so resetting the tab switches every pairing
        // back on.
        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.protProj"), EnchantmentConfig.compatProtProj)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatProtProj = v).build());

        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.fireBlast"), EnchantmentConfig.compatFireBlast)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatFireBlast = v).build());

        // Rows appear in the order their addEntry calls run, so moving a call moves its row within
        // the tab.
        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.fireProj"), EnchantmentConfig.compatFireProj)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatFireProj = v).build());

        // This is the last row added to protCat; the calls after it go to a different category
        // object.
        protCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.blastProj"), EnchantmentConfig.compatBlastProj)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatBlastProj = v).build());


        // --- COMPATIBILITY CATEGORY (Weapons) ---
        ConfigCategory weaponCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.weapon_compat"));

        // A second translation key gives a second category, which shows as its own tab. The tabs
        // appear in the order they are first requested here.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.sharpSmite"), EnchantmentConfig.compatSharpSmite)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatSharpSmite = v).build());

        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.sharpBane"), EnchantmentConfig.compatSharpBane)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatSharpBane = v).build());

        // Like the rows above, this one defaults to true and changes only compatSmiteBane.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.smiteBane"), EnchantmentConfig.compatSmiteBane)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatSmiteBane = v).build());

        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.breachDensity"), EnchantmentConfig.compatBreachDensity)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatBreachDensity = v).build());

        // The label key and the field name match in this row, which makes it easy to locate in the
        // language file.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.impalingAll"), EnchantmentConfig.compatImpalingAll)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatImpalingAll = v).build());

        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.bowInfinityMending"), EnchantmentConfig.compatBowInfinityMending)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.compatBowInfinityMending = v).build());

        // From this row on, the fields in this tab drop the compat prefix (swordPowerCompat,
        // crossbowCompat and so on). Searching only for compat-prefixed names misses them.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.swordPower"), EnchantmentConfig.swordPowerCompat)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.swordPowerCompat = v).build());

        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.crossbow"), EnchantmentConfig.crossbowCompat)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.crossbowCompat = v).build());

        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.trident"), EnchantmentConfig.tridentCompat)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.tridentCompat = v).build());

        // Boots and tool toggles are listed here as well. A row's tab is decided only by which
        // category object receives the addEntry call, not by its key or field.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.boots"), EnchantmentConfig.bootsCompat)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.bootsCompat = v).build());

        // Last row of weaponCat; all eleven rows in this tab default to true.
        weaponCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.compat.tool"), EnchantmentConfig.toolCompat)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.toolCompat = v).build());


        // --- DAMAGE CATEGORY ---
        ConfigCategory damageCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.damage"));

        // One master toggle, a per-level amount and four item-type toggles live in separate
        // fields, each saved on its own. This screen does not tie them together. Turning the
        // master toggle off leaves the other values as they are.
        damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.damage.enable"), EnchantmentConfig.enableDamageScaling)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.enableDamageScaling = v).build());

        // A float field, so decimals are accepted; reset restores 1.5. No minimum or maximum is
        // set on this builder. Whatever number is entered, zero or negative included, is written
        // back to damagePerLevel as given.
        damageCat.addEntry(eb.startFloatField(Component.translatable("config.stacking.damage.perLevel"), EnchantmentConfig.damagePerLevel)
                .setDefaultValue(1.5f).setSaveConsumer(v -> EnchantmentConfig.damagePerLevel = v).build());

        // Defaults to true, like the other three item-type toggles below; resetting the tab sets
        // all four and the master toggle to true.
        damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.damage.swords"), EnchantmentConfig.damageScalingSwords)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.damageScalingSwords = v).build());

        damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.damage.axes"), EnchantmentConfig.damageScalingAxes)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.damageScalingAxes = v).build());

        // Writes only damageScalingSpears; the other item-type fields keep whatever values their
        // own rows hold.
        damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.damage.spears"), EnchantmentConfig.damageScalingSpears)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.damageScalingSpears = v).build());

        // Last row of the damage tab. The comment markers that follow begin at column zero, but
        // that has no effect on the code.
        damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.damage.maces"), EnchantmentConfig.damageScalingMaces)
                .setDefaultValue(true).setSaveConsumer(v -> EnchantmentConfig.damageScalingMaces = v).build());


// --- LEVEL CAPS (GLOBAL) ---
        ConfigCategory globalCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.global_level"));

        // Unlike the compatibility toggles, this one defaults to false. Resetting the tab gives
        // enableGlobalMaxLevel false and globalMaxLevel 10.
        globalCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.global.enable"), EnchantmentConfig.enableGlobalMaxLevel)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableGlobalMaxLevel = v).build());

        // An int field with no bounds set, so any whole number that parses, including zero or a
        // negative one, is saved into globalMaxLevel. The flag above is a separate field, and this
        // value is saved whether the flag is on or off.
        globalCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.global.max"), EnchantmentConfig.globalMaxLevel)
                .setDefaultValue(10).setSaveConsumer(v -> EnchantmentConfig.globalMaxLevel = v).build());

// --- LEVEL CAPS (ARMOUR) ---
        ConfigCategory armorLevelCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.level_armor"));

// Protection
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.protection.enable"), EnchantmentConfig.enableProtectionMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableProtectionMax = v).build());
        // Each armour enchantment gets a pair of rows: an enable toggle defaulting to false, then
        // its cap. Example: with maxLevelProtection at 6, the field opens showing 6. Pressing
        // reset shows 4, and saving then stores 4 in the field before EnchantmentConfig.save runs.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.protection.max"), EnchantmentConfig.maxLevelProtection)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelProtection = v).build());

// Fire Protection
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.fire_protection.enable"), EnchantmentConfig.enableFireProtectionMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableFireProtectionMax = v).build());
        // The four protection caps all reset to 4, so changing the default in one row leaves the
        // other three unchanged.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.fire_protection.max"), EnchantmentConfig.maxLevelFireProtection)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelFireProtection = v).build());

// Blast Protection
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.blast_protection.enable"), EnchantmentConfig.enableBlastProtectionMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableBlastProtectionMax = v).build());
        // Same toggle-then-cap pair; the toggle writes enableBlastProtectionMax and the cap writes
        // maxLevelBlastProtection.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.blast_protection.max"), EnchantmentConfig.maxLevelBlastProtection)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelBlastProtection = v).build());

// Projectile Protection
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.projectile_protection.enable"), EnchantmentConfig.enableProjectileProtectionMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableProjectileProtectionMax = v).build());
        // Last of the four protection caps defaulting to 4.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.projectile_protection.max"), EnchantmentConfig.maxLevelProjectileProtection)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelProjectileProtection = v).build());

// Feather Falling
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.feather_falling.enable"), EnchantmentConfig.enableFeatherFallingMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableFeatherFallingMax = v).build());
        // Also resets to 4, while the rows that follow in this tab reset to 3 or 2.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.feather_falling.max"), EnchantmentConfig.maxLevelFeatherFalling)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelFeatherFalling = v).build());

// Respiration
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.respiration.enable"), EnchantmentConfig.enableRespirationMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableRespirationMax = v).build());
        // Reset restores 3. Like every cap field here, it takes whatever int is typed.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.respiration.max"), EnchantmentConfig.maxLevelRespiration)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelRespiration = v).build());

// Thorns
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.thorns.enable"), EnchantmentConfig.enableThornsMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableThornsMax = v).build());
        // Reset restores 3; the toggle and the cap are written independently on save.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.thorns.max"), EnchantmentConfig.maxLevelThorns)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelThorns = v).build());

// Depth Strider
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.depth_strider.enable"), EnchantmentConfig.enableDepthStriderMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableDepthStriderMax = v).build());
        // Reset restores 3.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.depth_strider.max"), EnchantmentConfig.maxLevelDepthStrider)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelDepthStrider = v).build());

// Frost Walker
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.frost_walker.enable"), EnchantmentConfig.enableFrostWalkerMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableFrostWalkerMax = v).build());
        // The smallest armour default in this tab: reset restores 2.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.frost_walker.max"), EnchantmentConfig.maxLevelFrostWalker)
                .setDefaultValue(2).setSaveConsumer(v -> EnchantmentConfig.maxLevelFrostWalker = v).build());

// Soul Speed
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.soul_speed.enable"), EnchantmentConfig.enableSoulSpeedMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableSoulSpeedMax = v).build());
        // Reset restores 3.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.soul_speed.max"), EnchantmentConfig.maxLevelSoulSpeed)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelSoulSpeed = v).build());

// Swift Sneak
        armorLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.swift_sneak.enable"), EnchantmentConfig.enableSwiftSneakMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableSwiftSneakMax = v).build());
        // Last pair in armorLevelCat; the next calls go to the weapons-and-tools category.
        armorLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.swift_sneak.max"), EnchantmentConfig.maxLevelSwiftSneak)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelSwiftSneak = v).build());

// --- LEVEL CAPS (WEAPONS & TOOLS) ---
        ConfigCategory weaponLevelCat =
                builder.getOrCreateCategory(Component.translatable("config.stacking.category.level_weapon_tools"));

// Sharpness
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.sharpness.enable"), EnchantmentConfig.enableSharpnessMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableSharpnessMax = v).build());
        // Same pair pattern as the armour tab, with the toggle defaulting to false. Example:
        // maxLevelSharpness at 9 opens as 9. Reset shows 5, and saving writes 5 back to the field.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.sharpness.max"), EnchantmentConfig.maxLevelSharpness)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelSharpness = v).build());

// Smite
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.smite.enable"), EnchantmentConfig.enableSmiteMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableSmiteMax = v).build());
        // The three damage enchantments (this row, the one above and the one below) all reset to
        // 5.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.smite.max"), EnchantmentConfig.maxLevelSmite)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelSmite = v).build());

// Bane of Arthropods
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.bane_of_arthropods.enable"), EnchantmentConfig.enableBaneOfArthropodsMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableBaneOfArthropodsMax = v).build());
        // Reset restores 5; the value lands in maxLevelBaneOfArthropods.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.bane_of_arthropods.max"), EnchantmentConfig.maxLevelBaneOfArthropods)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelBaneOfArthropods = v).build());

// Knockback
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.knockback.enable"), EnchantmentConfig.enableKnockbackMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableKnockbackMax = v).build());
        // Reset restores 2.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.knockback.max"), EnchantmentConfig.maxLevelKnockback)
                .setDefaultValue(2).setSaveConsumer(v -> EnchantmentConfig.maxLevelKnockback = v).build());

// Fire Aspect
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.fire_aspect.enable"), EnchantmentConfig.enableFireAspectMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableFireAspectMax = v).build());
        // Reset restores 2, matching the row above.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.fire_aspect.max"), EnchantmentConfig.maxLevelFireAspect)
                .setDefaultValue(2).setSaveConsumer(v -> EnchantmentConfig.maxLevelFireAspect = v).build());

// Looting
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.looting.enable"), EnchantmentConfig.enableLootingMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableLootingMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.looting.max"), EnchantmentConfig.maxLevelLooting)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelLooting = v).build());

// Sweeping Edge
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.sweeping_edge.enable"), EnchantmentConfig.enableSweepingEdgeMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableSweepingEdgeMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.sweeping_edge.max"), EnchantmentConfig.maxLevelSweepingEdge)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelSweepingEdge = v).build());

// Breach
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.breach.enable"), EnchantmentConfig.enableBreachMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableBreachMax = v).build());
        // Reset restores 4.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.breach.max"), EnchantmentConfig.maxLevelBreach)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelBreach = v).build());

// Density
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.density.enable"), EnchantmentConfig.enableDensityMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableDensityMax = v).build());
        // Reset restores 5.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.density.max"), EnchantmentConfig.maxLevelDensity)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelDensity = v).build());

// Wind Burst
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.wind_burst.enable"), EnchantmentConfig.enableWindBurstMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableWindBurstMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.wind_burst.max"), EnchantmentConfig.maxLevelWindBurst)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelWindBurst = v).build());

// Power (Bow)
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.power.enable"), EnchantmentConfig.enablePowerMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enablePowerMax = v).build());
        // The bow rows start here; reset restores 5.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.power.max"), EnchantmentConfig.maxLevelPower)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelPower = v).build());

// Punch
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.punch.enable"), EnchantmentConfig.enablePunchMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enablePunchMax = v).build());
        // Reset restores 2.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.punch.max"), EnchantmentConfig.maxLevelPunch)
                .setDefaultValue(2).setSaveConsumer(v -> EnchantmentConfig.maxLevelPunch = v).build());

// Piercing
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.piercing.enable"), EnchantmentConfig.enablePiercingMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enablePiercingMax = v).build());
        // Reset restores 4.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.piercing.max"), EnchantmentConfig.maxLevelPiercing)
                .setDefaultValue(4).setSaveConsumer(v -> EnchantmentConfig.maxLevelPiercing = v).build());

// Quick Charge
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.quick_charge.enable"), EnchantmentConfig.enableQuickChargeMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableQuickChargeMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.quick_charge.max"), EnchantmentConfig.maxLevelQuickCharge)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelQuickCharge = v).build());

// Impaling
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.impaling.enable"), EnchantmentConfig.enableImpalingMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableImpalingMax = v).build());
        // Reset restores 5.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.impaling.max"), EnchantmentConfig.maxLevelImpaling)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelImpaling = v).build());

// Loyalty
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.loyalty.enable"), EnchantmentConfig.enableLoyaltyMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableLoyaltyMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.loyalty.max"), EnchantmentConfig.maxLevelLoyalty)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelLoyalty = v).build());

// Riptide
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.riptide.enable"), EnchantmentConfig.enableRiptideMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableRiptideMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.riptide.max"), EnchantmentConfig.maxLevelRiptide)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelRiptide = v).build());

// Efficiency
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.efficiency.enable"), EnchantmentConfig.enableEfficiencyMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableEfficiencyMax = v).build());
        // The tool rows start here; reset restores 5.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.efficiency.max"), EnchantmentConfig.maxLevelEfficiency)
                .setDefaultValue(5).setSaveConsumer(v -> EnchantmentConfig.maxLevelEfficiency = v).build());

// Unbreaking
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.unbreaking.enable"), EnchantmentConfig.enableUnbreakingMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableUnbreakingMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.unbreaking.max"), EnchantmentConfig.maxLevelUnbreaking)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelUnbreaking = v).build());

// Fortune
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.fortune.enable"), EnchantmentConfig.enableFortuneMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableFortuneMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.fortune.max"), EnchantmentConfig.maxLevelFortune)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelFortune = v).build());

// Luck of the Sea
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.luck_of_the_sea.enable"), EnchantmentConfig.enableLuckOfTheSeaMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableLuckOfTheSeaMax = v).build());
        // Reset restores 3.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.luck_of_the_sea.max"), EnchantmentConfig.maxLevelLuckOfTheSea)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelLuckOfTheSea = v).build());

// Lure
        weaponLevelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.level.lure.enable"), EnchantmentConfig.enableLureMax)
                .setDefaultValue(false).setSaveConsumer(v -> EnchantmentConfig.enableLureMax = v).build());
        // Last entry added to any category. Rows placed after the build call below would not be
        // part of the returned screen.
        weaponLevelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.level.lure.max"), EnchantmentConfig.maxLevelLure)
                .setDefaultValue(3).setSaveConsumer(v -> EnchantmentConfig.maxLevelLure = v).build());

        // Assembles all the categories and rows added above into one screen. It must come after
        // every addEntry call.
        return builder.build();
    }
}
