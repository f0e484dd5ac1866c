package com.cyvotia;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import launcher.ModLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;

/** Loads the mod once as the game does, and holds the game's facts that the tests use. */
final class Game {
    /** Enchantments in it exclude each other, as the game's exclusive sets do. */
    static final TagKey<Enchantment> EXCLUSIVE = TagKey.create("exclusive_set/test");
    static final TagKey<Item> BOW = TagKey.create("enchantable/bow");

    /**
     * Only the sword carries ItemTags.SWORDS. The spear and the stick differ only in their id.
     */
    static final Item SWORD = item("diamond_sword", new Item(ItemTags.SWORDS));
    static final Item SPEAR = item("iron_spear", new Item());
    static final Item STICK = item("stick", new Item());
    static final CrossbowItem CROSSBOW = item("crossbow", new CrossbowItem());

    /** Each test class holds it, so the mod is loaded before a test changes a setting. */
    static final ModContainer MOD;
    /** The config file as the first start wrote it. */
    static final String CREATED_CONFIG;

    static {
        try {
            // A new temporary directory, so the first start finds no config and writes the
            // defaults.
            MOD = ModLoader.load(Files.createTempDirectory("game"), stacking.class, stackingClient.class, DamageScalingHandler.class);
            // Read right after loading, before any test saves over it.
            CREATED_CONFIG = Files.readString(FMLPaths.CONFIGDIR.get().resolve("stacking_config.json"));
        } catch (Exception e) {
            // Wrapped so a failed load fails the initialization of every test class that reads
            // MOD.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Game() {
    }

    private static <T extends Item> T item(String id, T item) {
        BuiltInRegistries.ITEM.register(Identifier.parse(id), item);
        return item;
    }

    /** An enchantment with its English name that goes on bows; one tagged EXCLUSIVE excludes the others so tagged. */
    @SafeVarargs
    static Holder<Enchantment> enchantment(String name, int maxLevel, TagKey<Enchantment>... tags) {
        // Only EXCLUSIVE becomes the exclusive set. Other tags, such as CURSE, stay plain tags.
        TagKey<Enchantment> exclusiveSet = List.of(tags).contains(EXCLUSIVE) ? EXCLUSIVE : null;
        return new Holder<>(new Enchantment(Component.literal(name), maxLevel, BOW, exclusiveSet), tags);
    }

    static Path configFile() {
        return FMLPaths.CONFIGDIR.get().resolve("stacking_config.json");
    }
}
