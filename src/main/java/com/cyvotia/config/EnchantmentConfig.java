/*
 * Keeps the mod's enchantment settings as public static fields with built-in defaults, and
 * persists them as pretty-printed JSON in stacking_config.json under the loader's config
 * directory. load() parses the file into a ConfigData snapshot through Gson and copies each field
 * back onto the statics. When the file is absent, load() calls save() instead, which serializes a
 * fresh ConfigData whose field initializers capture the current static values. The statics are the
 * only shared state, so code that reads them before load() runs sees the declared defaults. Parse,
 * read and write failures are swallowed, leaving the in-memory values as they were.
 */
package com.cyvotia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Static-only holder with no instance state: every setting is a public static field that callers
 * read directly and that load() overwrites in place.
 */
public class EnchantmentConfig {

    /**
     * A single Gson instance serves both reading and writing; pretty printing puts each key on its
     * own indented line, which keeps the file readable when edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolves the settings file inside the loader-provided config directory, creating that
     * directory first so that save() can open a FileWriter there. Both load() and save() call this
     * each time rather than caching the path.
     */
    private static File getConfigFile() {
        File dir = FMLPaths.CONFIGDIR.get().toFile();
        // A false result from mkdirs() is ignored; if the directory still cannot be created, the
        // later open fails and the caller's catch swallows the exception.
        if (!dir.exists()) dir.mkdirs();
        // Only a File handle is built here; nothing is created on disk until save() writes to it.
        return new File(dir, "stacking_config.json");
    }

    // Compatibility Defaults
    public static boolean compatProtFire = true;
    public static boolean compatProtBlast = true;
    public static boolean compatProtProj = true;
    public static boolean compatFireBlast = true;
    public static boolean compatFireProj = true;
    public static boolean compatBlastProj = true;
    public static boolean compatSharpSmite = true;
    public static boolean compatSharpBane = true;
    public static boolean compatSmiteBane = true;
    public static boolean compatBreachDensity = true;
    public static boolean compatImpalingAll = true;
    public static boolean compatBowInfinityMending = true;
    public static boolean crossbowCompat = true;
    public static boolean tridentCompat = true;
    public static boolean bootsCompat = true;
    public static boolean toolCompat = true;
    public static boolean swordPowerCompat = true;

    // Damage Scaler Defaults
    public static boolean enableDamageScaling = true;
    /**
     * The only float setting. Gson writes it as a JSON number such as 1.5, and a hand-edited
     * integer like 2 reads back as 2.0.
     */
    public static float damagePerLevel = 1.5f;
    public static boolean damageScalingSwords = true;
    public static boolean damageScalingAxes = true;
    public static boolean damageScalingSpears = true;
    public static boolean damageScalingMaces = true;

    // Max Level Defaults
    public static boolean enableGlobalMaxLevel = false;
    /**
     * Paired with enableGlobalMaxLevel. Nothing in this class checks the range, so zero or
     * negative values from the file are stored as given.
     */
    public static int globalMaxLevel = 10;

    /**
     * Each enchantment has an enable flag followed by its level. Adding a setting takes three
     * edits: the static here, a same-named field in ConfigData, and an assignment in load().
     * Without the ConfigData field the setting is never written or read; without the load() line
     * the file's value is ignored.
     */
    public static boolean enableProtectionMax = false;
    public static int maxLevelProtection = 4;
    public static boolean enableFireProtectionMax = false;
    public static int maxLevelFireProtection = 4;
    public static boolean enableBlastProtectionMax = false;
    public static int maxLevelBlastProtection = 4;
    public static boolean enableProjectileProtectionMax = false;
    public static int maxLevelProjectileProtection = 4;
    public static boolean enableFeatherFallingMax = false;
    public static int maxLevelFeatherFalling = 4;
    public static boolean enableRespirationMax = false;
    public static int maxLevelRespiration = 3;
    public static boolean enableThornsMax = false;
    public static int maxLevelThorns = 3;
    public static boolean enableDepthStriderMax = false;
    public static int maxLevelDepthStrider = 3;
    public static boolean enableFrostWalkerMax = false;
    public static int maxLevelFrostWalker = 2;
    public static boolean enableSoulSpeedMax = false;
    public static int maxLevelSoulSpeed = 3;
    public static boolean enableSwiftSneakMax = false;
    public static int maxLevelSwiftSneak = 3;
    public static boolean enableSharpnessMax = false;
    public static int maxLevelSharpness = 5;
    public static boolean enableSmiteMax = false;
    public static int maxLevelSmite = 5;
    public static boolean enableBaneOfArthropodsMax = false;
    public static int maxLevelBaneOfArthropods = 5;
    public static boolean enableKnockbackMax = false;
    public static int maxLevelKnockback = 2;
    public static boolean enableFireAspectMax = false;
    public static int maxLevelFireAspect = 2;
    public static boolean enableLootingMax = false;
    public static int maxLevelLooting = 3;
    public static boolean enableSweepingEdgeMax = false;
    public static int maxLevelSweepingEdge = 3;
    public static boolean enableBreachMax = false;
    public static int maxLevelBreach = 4;
    public static boolean enableDensityMax = false;
    public static int maxLevelDensity = 5;
    public static boolean enableWindBurstMax = false;
    public static int maxLevelWindBurst = 3;
    public static boolean enablePowerMax = false;
    public static int maxLevelPower = 5;
    public static boolean enablePunchMax = false;
    public static int maxLevelPunch = 2;
    public static boolean enablePiercingMax = false;
    public static int maxLevelPiercing = 4;
    public static boolean enableQuickChargeMax = false;
    public static int maxLevelQuickCharge = 3;
    public static boolean enableImpalingMax = false;
    public static int maxLevelImpaling = 5;
    public static boolean enableLoyaltyMax = false;
    public static int maxLevelLoyalty = 3;
    public static boolean enableRiptideMax = false;
    public static int maxLevelRiptide = 3;
    public static boolean enableEfficiencyMax = false;
    public static int maxLevelEfficiency = 5;
    public static boolean enableUnbreakingMax = false;
    public static int maxLevelUnbreaking = 3;
    public static boolean enableFortuneMax = false;
    public static int maxLevelFortune = 3;
    public static boolean enableLuckOfTheSeaMax = false;
    public static int maxLevelLuckOfTheSea = 3;
    public static boolean enableLureMax = false;
    public static int maxLevelLure = 3;

    /**
     * Gson mapping type whose field names are the JSON keys, so renaming a field changes the file
     * format and leaves old keys unread. The initializers copy the current statics, so each new
     * ConfigData is a snapshot of the live settings.
     */
    public static class ConfigData {
        /**
         * Gson builds this class through its no-arg constructor and then overwrites only the keys
         * present in the file. A key missing from the JSON therefore keeps the live static value
         * copied here. Example: a file holding only {"globalMaxLevel": 8} sets globalMaxLevel to 8
         * and leaves every other setting as it was.
         */
        public boolean compatProtFire = EnchantmentConfig.compatProtFire;
        public boolean compatProtBlast = EnchantmentConfig.compatProtBlast;
        public boolean compatProtProj = EnchantmentConfig.compatProtProj;
        public boolean compatFireBlast = EnchantmentConfig.compatFireBlast;
        public boolean compatFireProj = EnchantmentConfig.compatFireProj;
        public boolean compatBlastProj = EnchantmentConfig.compatBlastProj;
        public boolean compatSharpSmite = EnchantmentConfig.compatSharpSmite;
        public boolean compatSharpBane = EnchantmentConfig.compatSharpBane;
        public boolean compatSmiteBane = EnchantmentConfig.compatSmiteBane;
        public boolean compatBreachDensity = EnchantmentConfig.compatBreachDensity;
        public boolean compatImpalingAll = EnchantmentConfig.compatImpalingAll;
        public boolean compatBowInfinityMending = EnchantmentConfig.compatBowInfinityMending;
        public boolean crossbowCompat = EnchantmentConfig.crossbowCompat;
        public boolean tridentCompat = EnchantmentConfig.tridentCompat;
        public boolean bootsCompat = EnchantmentConfig.bootsCompat;
        public boolean toolCompat = EnchantmentConfig.toolCompat;
        public boolean swordPowerCompat = EnchantmentConfig.swordPowerCompat;
        public boolean enableDamageScaling = EnchantmentConfig.enableDamageScaling;
        public float damagePerLevel = EnchantmentConfig.damagePerLevel;
        public boolean damageScalingSwords = EnchantmentConfig.damageScalingSwords;
        public boolean damageScalingAxes = EnchantmentConfig.damageScalingAxes;
        public boolean damageScalingSpears = EnchantmentConfig.damageScalingSpears;
        public boolean damageScalingMaces = EnchantmentConfig.damageScalingMaces;
        public boolean enableGlobalMaxLevel = EnchantmentConfig.enableGlobalMaxLevel;
        /**
         * A JSON value such as 8.5, or one outside int range, makes Gson throw for this int field.
         * load() catches that and discards the whole file, not just this key.
         */
        public int globalMaxLevel = EnchantmentConfig.globalMaxLevel;
        public boolean enableProtectionMax = EnchantmentConfig.enableProtectionMax;
        public int maxLevelProtection = EnchantmentConfig.maxLevelProtection;
        public boolean enableFireProtectionMax = EnchantmentConfig.enableFireProtectionMax;
        public int maxLevelFireProtection = EnchantmentConfig.maxLevelFireProtection;
        public boolean enableBlastProtectionMax = EnchantmentConfig.enableBlastProtectionMax;
        public int maxLevelBlastProtection = EnchantmentConfig.maxLevelBlastProtection;
        public boolean enableProjectileProtectionMax = EnchantmentConfig.enableProjectileProtectionMax;
        public int maxLevelProjectileProtection = EnchantmentConfig.maxLevelProjectileProtection;
        public boolean enableFeatherFallingMax = EnchantmentConfig.enableFeatherFallingMax;
        public int maxLevelFeatherFalling = EnchantmentConfig.maxLevelFeatherFalling;
        public boolean enableRespirationMax = EnchantmentConfig.enableRespirationMax;
        public int maxLevelRespiration = EnchantmentConfig.maxLevelRespiration;
        public boolean enableThornsMax = EnchantmentConfig.enableThornsMax;
        public int maxLevelThorns = EnchantmentConfig.maxLevelThorns;
        public boolean enableDepthStriderMax = EnchantmentConfig.enableDepthStriderMax;
        public int maxLevelDepthStrider = EnchantmentConfig.maxLevelDepthStrider;
        public boolean enableFrostWalkerMax = EnchantmentConfig.enableFrostWalkerMax;
        public int maxLevelFrostWalker = EnchantmentConfig.maxLevelFrostWalker;
        public boolean enableSoulSpeedMax = EnchantmentConfig.enableSoulSpeedMax;
        public int maxLevelSoulSpeed = EnchantmentConfig.maxLevelSoulSpeed;
        public boolean enableSwiftSneakMax = EnchantmentConfig.enableSwiftSneakMax;
        public int maxLevelSwiftSneak = EnchantmentConfig.maxLevelSwiftSneak;
        public boolean enableSharpnessMax = EnchantmentConfig.enableSharpnessMax;
        public int maxLevelSharpness = EnchantmentConfig.maxLevelSharpness;
        public boolean enableSmiteMax = EnchantmentConfig.enableSmiteMax;
        public int maxLevelSmite = EnchantmentConfig.maxLevelSmite;
        public boolean enableBaneOfArthropodsMax = EnchantmentConfig.enableBaneOfArthropodsMax;
        public int maxLevelBaneOfArthropods = EnchantmentConfig.maxLevelBaneOfArthropods;
        public boolean enableKnockbackMax = EnchantmentConfig.enableKnockbackMax;
        public int maxLevelKnockback = EnchantmentConfig.maxLevelKnockback;
        public boolean enableFireAspectMax = EnchantmentConfig.enableFireAspectMax;
        public int maxLevelFireAspect = EnchantmentConfig.maxLevelFireAspect;
        public boolean enableLootingMax = EnchantmentConfig.enableLootingMax;
        public int maxLevelLooting = EnchantmentConfig.maxLevelLooting;
        public boolean enableSweepingEdgeMax = EnchantmentConfig.enableSweepingEdgeMax;
        public int maxLevelSweepingEdge = EnchantmentConfig.maxLevelSweepingEdge;
        public boolean enableBreachMax = EnchantmentConfig.enableBreachMax;
        public int maxLevelBreach = EnchantmentConfig.maxLevelBreach;
        public boolean enableDensityMax = EnchantmentConfig.enableDensityMax;
        public int maxLevelDensity = EnchantmentConfig.maxLevelDensity;
        public boolean enableWindBurstMax = EnchantmentConfig.enableWindBurstMax;
        public int maxLevelWindBurst = EnchantmentConfig.maxLevelWindBurst;
        public boolean enablePowerMax = EnchantmentConfig.enablePowerMax;
        public int maxLevelPower = EnchantmentConfig.maxLevelPower;
        public boolean enablePunchMax = EnchantmentConfig.enablePunchMax;
        public int maxLevelPunch = EnchantmentConfig.maxLevelPunch;
        public boolean enablePiercingMax = EnchantmentConfig.enablePiercingMax;
        public int maxLevelPiercing = EnchantmentConfig.maxLevelPiercing;
        public boolean enableQuickChargeMax = EnchantmentConfig.enableQuickChargeMax;
        public int maxLevelQuickCharge = EnchantmentConfig.maxLevelQuickCharge;
        public boolean enableImpalingMax = EnchantmentConfig.enableImpalingMax;
        public int maxLevelImpaling = EnchantmentConfig.maxLevelImpaling;
        public boolean enableLoyaltyMax = EnchantmentConfig.enableLoyaltyMax;
        public int maxLevelLoyalty = EnchantmentConfig.maxLevelLoyalty;
        public boolean enableRiptideMax = EnchantmentConfig.enableRiptideMax;
        public int maxLevelRiptide = EnchantmentConfig.maxLevelRiptide;
        public boolean enableEfficiencyMax = EnchantmentConfig.enableEfficiencyMax;
        public int maxLevelEfficiency = EnchantmentConfig.maxLevelEfficiency;
        public boolean enableUnbreakingMax = EnchantmentConfig.enableUnbreakingMax;
        public int maxLevelUnbreaking = EnchantmentConfig.maxLevelUnbreaking;
        public boolean enableFortuneMax = EnchantmentConfig.enableFortuneMax;
        public int maxLevelFortune = EnchantmentConfig.maxLevelFortune;
        public boolean enableLuckOfTheSeaMax = EnchantmentConfig.enableLuckOfTheSeaMax;
        public int maxLevelLuckOfTheSea = EnchantmentConfig.maxLevelLuckOfTheSea;
        public boolean enableLureMax = EnchantmentConfig.enableLureMax;
        public int maxLevelLure = EnchantmentConfig.maxLevelLure;
    }

    /**
     * Applies the file to the statics, or creates the file from the current values when it is
     * absent. Parsing finishes before any static is assigned, so malformed JSON leaves all
     * settings unchanged rather than half-applied. A file that is present is never rewritten here,
     * so keys missing from it are not added back until save() runs.
     */
    public static void load() {
        File file = getConfigFile();
        if (file.exists()) {
            // Try-with-resources closes the reader even when parsing throws.
            try (FileReader reader = new FileReader(file)) {
                // Keys in the file that match no ConfigData field are skipped by Gson; only the
                // declared fields are read.
                ConfigData d = GSON.fromJson(reader, ConfigData.class);
                // Gson returns null for an empty file; in that case every static keeps its current
                // value.
                if (d != null) {
                    // Plain field-by-field copy with no clamping or validation, so a negative
                    // level or damage value from the file is applied exactly as written.
                    compatProtFire = d.compatProtFire; compatProtBlast = d.compatProtBlast; compatProtProj = d.compatProtProj;
                    compatFireBlast = d.compatFireBlast; compatFireProj = d.compatFireProj; compatBlastProj = d.compatBlastProj;
                    compatSharpSmite = d.compatSharpSmite; compatSharpBane = d.compatSharpBane; compatSmiteBane = d.compatSmiteBane;
                    compatBreachDensity = d.compatBreachDensity; compatImpalingAll = d.compatImpalingAll; compatBowInfinityMending = d.compatBowInfinityMending;
                    crossbowCompat = d.crossbowCompat; tridentCompat = d.tridentCompat; bootsCompat = d.bootsCompat;
                    toolCompat = d.toolCompat; swordPowerCompat = d.swordPowerCompat; enableDamageScaling = d.enableDamageScaling;
                    damagePerLevel = d.damagePerLevel; damageScalingSwords = d.damageScalingSwords; damageScalingAxes = d.damageScalingAxes;
                    damageScalingSpears = d.damageScalingSpears; damageScalingMaces = d.damageScalingMaces; enableGlobalMaxLevel = d.enableGlobalMaxLevel;
                    globalMaxLevel = d.globalMaxLevel; enableProtectionMax = d.enableProtectionMax; maxLevelProtection = d.maxLevelProtection;
                    enableFireProtectionMax = d.enableFireProtectionMax; maxLevelFireProtection = d.maxLevelFireProtection;
                    enableBlastProtectionMax = d.enableBlastProtectionMax; maxLevelBlastProtection = d.maxLevelBlastProtection;
                    enableProjectileProtectionMax = d.enableProjectileProtectionMax; maxLevelProjectileProtection = d.maxLevelProjectileProtection;
                    enableFeatherFallingMax = d.enableFeatherFallingMax; maxLevelFeatherFalling = d.maxLevelFeatherFalling;
                    enableRespirationMax = d.enableRespirationMax; maxLevelRespiration = d.maxLevelRespiration;
                    enableThornsMax = d.enableThornsMax; maxLevelThorns = d.maxLevelThorns;
                    enableDepthStriderMax = d.enableDepthStriderMax; maxLevelDepthStrider = d.maxLevelDepthStrider;
                    enableFrostWalkerMax = d.enableFrostWalkerMax; maxLevelFrostWalker = d.maxLevelFrostWalker;
                    enableSoulSpeedMax = d.enableSoulSpeedMax; maxLevelSoulSpeed = d.maxLevelSoulSpeed;
                    enableSwiftSneakMax = d.enableSwiftSneakMax; maxLevelSwiftSneak = d.maxLevelSwiftSneak;
                    enableSharpnessMax = d.enableSharpnessMax; maxLevelSharpness = d.maxLevelSharpness;
                    enableSmiteMax = d.enableSmiteMax; maxLevelSmite = d.maxLevelSmite;
                    enableBaneOfArthropodsMax = d.enableBaneOfArthropodsMax; maxLevelBaneOfArthropods = d.maxLevelBaneOfArthropods;
                    enableKnockbackMax = d.enableKnockbackMax; maxLevelKnockback = d.maxLevelKnockback;
                    enableFireAspectMax = d.enableFireAspectMax; maxLevelFireAspect = d.maxLevelFireAspect;
                    enableLootingMax = d.enableLootingMax; maxLevelLooting = d.maxLevelLooting;
                    enableSweepingEdgeMax = d.enableSweepingEdgeMax; maxLevelSweepingEdge = d.maxLevelSweepingEdge;
                    enableBreachMax = d.enableBreachMax; maxLevelBreach = d.maxLevelBreach;
                    enableDensityMax = d.enableDensityMax; maxLevelDensity = d.maxLevelDensity;
                    enableWindBurstMax = d.enableWindBurstMax; maxLevelWindBurst = d.maxLevelWindBurst;
                    enablePowerMax = d.enablePowerMax; maxLevelPower = d.maxLevelPower;
                    enablePunchMax = d.enablePunchMax; maxLevelPunch = d.maxLevelPunch;
                    enablePiercingMax = d.enablePiercingMax; maxLevelPiercing = d.maxLevelPiercing;
                    enableQuickChargeMax = d.enableQuickChargeMax; maxLevelQuickCharge = d.maxLevelQuickCharge;
                    enableImpalingMax = d.enableImpalingMax; maxLevelImpaling = d.maxLevelImpaling;
                    enableLoyaltyMax = d.enableLoyaltyMax; maxLevelLoyalty = d.maxLevelLoyalty;
                    enableRiptideMax = d.enableRiptideMax; maxLevelRiptide = d.maxLevelRiptide;
                    enableEfficiencyMax = d.enableEfficiencyMax; maxLevelEfficiency = d.maxLevelEfficiency;
                    enableUnbreakingMax = d.enableUnbreakingMax; maxLevelUnbreaking = d.maxLevelUnbreaking;
                    enableFortuneMax = d.enableFortuneMax; maxLevelFortune = d.maxLevelFortune;
                    enableLuckOfTheSeaMax = d.enableLuckOfTheSeaMax; maxLevelLuckOfTheSea = d.maxLevelLuckOfTheSea;
                    enableLureMax = d.enableLureMax; maxLevelLure = d.maxLevelLure;
                }
            } catch (Exception ignored) {}
        } else {
            // First run writes the current values, which are the declared defaults unless
            // something assigned the statics earlier, so a complete file with every key exists
            // afterwards.
            save();
        }
    }

    /**
     * Serializes whatever is in the statics at call time, since new ConfigData() copies them;
     * calling it after changing a static persists that change. FileWriter truncates an existing
     * file before writing. If writing stops partway, the partial file fails to parse on the next
     * load(), which then keeps the in-memory values.
     */
    public static void save() {
        // getConfigFile() ensures the config directory exists before the writer opens the file.
        try (FileWriter writer = new FileWriter(getConfigFile())) {
            // Any exception here, including a failed open, is swallowed, so callers get no signal
            // that the file was not written.
            GSON.toJson(new ConfigData(), writer);
        } catch (Exception ignored) {}
    }
}
