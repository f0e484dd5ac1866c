/*
 * Tests the config file and config screen together through the shared static EnchantmentConfig
 * fields. restartWith loads the mod again from a fresh directory holding a given file. openScreen
 * and entry reach screen entries by their label's translation key. The tests check three things:
 * the defaults written at first start, that a hand-edited or broken file is read or ignored, and
 * that only saving the screen changes the fields and the file.
 */
package com.cyvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvotia.config.EnchantmentConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.ModLoader;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final ModContainer MOD = Game.MOD;

    /** The next start of the game, in another game directory holding this config file. */
    private static void restartWith(String json) throws Exception {
        // Each call gets its own temporary directory, so every load reads exactly the JSON passed
        // in. Only the stacking class is loaded here.
        Path dir = Files.createTempDirectory("game");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/stacking_config.json"), json);
        ModLoader.load(dir, stacking.class);
    }

    @Test
    void firstStartWritesTheDefaultsAndTheNextStartReadsAHandEdit() throws Exception {
        // CREATED_CONFIG is the file as the first load in Game wrote it, before any test changed a
        // setting.
        JsonObject created = JsonParser.parseString(Game.CREATED_CONFIG).getAsJsonObject();
        // 91 keys, the same count as the screen entries counted in
        // screenSavesEditsToConfigAndFileInEnglish.
        assertEquals(91, created.size());
        assertEquals(1.5f, created.get("damagePerLevel").getAsFloat());
        assertTrue(created.get("compatProtFire").getAsBoolean());
        assertFalse(created.get("enableGlobalMaxLevel").getAsBoolean());
        assertEquals(10, created.get("globalMaxLevel").getAsInt());

        // The file names only two keys. The test checks that both are read on the next load.
        restartWith("{\"damagePerLevel\": 2.25, \"maxLevelSharpness\": 12}");
        assertEquals(2.25f, EnchantmentConfig.damagePerLevel);
        assertEquals(12, EnchantmentConfig.maxLevelSharpness);
    }

    @Test
    void malformedOrEmptyFileKeepsTheValues() throws Exception {
        // A value no file in this test holds, so seeing it afterwards shows the file was not
        // applied.
        EnchantmentConfig.damagePerLevel = 3f;
        // Truncated JSON, a string where a number belongs, and an empty file are each expected to
        // leave the value at 3.
        restartWith("{\"damagePerLevel\": 9,");
        assertEquals(3f, EnchantmentConfig.damagePerLevel);
        restartWith("{\"damagePerLevel\": \"lots\"}");
        assertEquals(3f, EnchantmentConfig.damagePerLevel);
        restartWith("");
        assertEquals(3f, EnchantmentConfig.damagePerLevel);
    }

    private static ClothConfigScreen openScreen(Screen parent) {
        return (ClothConfigScreen) MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(MOD, parent);
    }

    /**
     * Matches on the label's translation key rather than its English text. The unchecked cast lets
     * tests set any value type. An unknown key fails the test.
     */
    private static ConfigEntry<Object> entry(ClothConfigScreen screen, String key) {
        for (ConfigCategory category : screen.getCategories()) {
            for (ConfigEntry<?> entry : category.getEntries()) {
                if (key.equals(((MutableComponent) entry.getFieldName()).getKey())) {
                    @SuppressWarnings("unchecked")
                    ConfigEntry<Object> found = (ConfigEntry<Object>) entry;
                    return found;
                }
            }
        }
        throw new AssertionError(key);
    }

    @Test
    void screenSavesEditsToConfigAndFileInEnglish() throws Exception {
        EnchantmentConfig.damagePerLevel = 1.5f;
        EnchantmentConfig.compatSharpSmite = true;
        ClothConfigScreen screen = openScreen(new Screen(Component.literal("Mods")));
        // The title and every name are expected in English. A name still beginning
        // "config.stacking." would mean its translation was not found.
        assertEquals("Enchantment Stacking", screen.getTitle().getString());
        assertEquals(6, screen.getCategories().size());
        int entries = 0;
        for (ConfigCategory category : screen.getCategories()) {
            assertFalse(category.getName().getString().startsWith("config.stacking."), category.getName().getString());
            for (ConfigEntry<?> entry : category.getEntries()) {
                assertFalse(entry.getFieldName().getString().startsWith("config.stacking."), entry.getFieldName().getString());
                entries++;
            }
        }
        assertEquals(91, entries);

        // Changes both a float and a boolean entry. After save, both the fields and the file
        // written to the config directory must hold the new values.
        entry(screen, "config.stacking.damage.perLevel").setValue(0.5f);
        entry(screen, "config.stacking.compat.sharpSmite").setValue(false);
        screen.save();
        assertEquals(0.5f, EnchantmentConfig.damagePerLevel);
        assertFalse(EnchantmentConfig.compatSharpSmite);
        JsonObject file = JsonParser.parseString(Files.readString(Game.configFile())).getAsJsonObject();
        assertEquals(0.5f, file.get("damagePerLevel").getAsFloat());
        assertFalse(file.get("compatSharpSmite").getAsBoolean());
    }

    @Test
    void leavingTheScreenWithoutSavingChangesNothing() throws Exception {
        // Snapshot of the file, to prove that closing without saving writes nothing.
        String before = Files.readString(Game.configFile());
        EnchantmentConfig.maxLevelPower = 5;
        Screen parent = new Screen(Component.literal("Mods"));
        ClothConfigScreen screen = openScreen(parent);
        entry(screen, "config.stacking.level.power.max").setValue(40);
        // onClose is expected to hand back the parent screen while the field and the file stay
        // unchanged.
        assertSame(parent, screen.onClose());
        assertEquals(5, EnchantmentConfig.maxLevelPower);
        assertEquals(before, Files.readString(Game.configFile()));
    }
}
