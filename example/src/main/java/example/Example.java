/*
 * Drives the mod from the command line and prints what it changes for one item. The static block
 * fills two ordered maps before main runs: enchantment holders by command-line id, and base attack
 * damage by item, which also registers each item. main loads the mod, prints its config screen and
 * applies any --set edits, then enchants the stack. It saves the screen before posting the
 * attribute and tooltip events, so the edited settings are in effect when those events are
 * handled. Last, it prints maximum levels, supported items, pairwise compatibility, crossbow
 * charges and level texts for the same stack.
 */
package example;

import com.cyvotia.DamageScalingHandler;
import com.cyvotia.stacking;
import com.cyvotia.stackingClient;

import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import launcher.ModLoader;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * The start. Plays the game's part with the game's facts it needs: loads the mod with run/ as the
 * game directory, opens and saves its config screen, then builds one enchanted item and asks the
 * game's questions about it.
 * Usage: java -jar example/target/example.jar ITEM [NAME=LEVEL ...] [--set CONFIG_KEY=VALUE ...]
 */
public final class Example {
    // What an enchantment goes on, and the exclusive groups, as tags.
    private static final TagKey<Item> ARMOR = TagKey.create("enchantable/armor"), FEET = TagKey.create("enchantable/foot_armor"),
            SHARP = TagKey.create("enchantable/sharp_weapon"), SWORD = TagKey.create("enchantable/sword"),
            MACE = TagKey.create("enchantable/mace"), TRIDENT = TagKey.create("enchantable/trident"),
            BOW = TagKey.create("enchantable/bow"), CROSSBOW = TagKey.create("enchantable/crossbow"),
            MINING = TagKey.create("enchantable/mining"), DURABILITY = TagKey.create("enchantable/durability");
    /**
     * Exclusive-set tags. An enchantment names one as its exclusive set and may also be tagged
     * with it. Game's test helper treats enchantments tagged with the same set as excluding each
     * other.
     */
    private static final TagKey<Enchantment> ARMOR_SET = TagKey.create("exclusive_set/armor"),
            DAMAGE_SET = TagKey.create("exclusive_set/damage"), BOOTS_SET = TagKey.create("exclusive_set/boots"),
            MINING_SET = TagKey.create("exclusive_set/mining"), BOW_SET = TagKey.create("exclusive_set/bow"),
            CROSSBOW_SET = TagKey.create("exclusive_set/crossbow"), RIPTIDE_SET = TagKey.create("exclusive_set/riptide");

    /**
     * Keyed by the id typed on the command line. Insertion order is kept, so the "Enchantments on"
     * listing follows the order of the static block.
     */
    private static final Map<String, Holder<Enchantment>> ENCHANTMENTS = new LinkedHashMap<>();
    /**
     * Base main-hand damage printed at the head of the tooltip's attack section. A value of 0
     * leaves that whole section out.
     */
    private static final Map<Item, Integer> ATTACK_DAMAGE = new LinkedHashMap<>();

    static {
        // Each group call both tags an enchantment with its set and names that set as its
        // exclusive set. The four protections therefore share one set, as do the three
        // sharp-weapon damage enchantments with breach, density and impaling.
        group(ARMOR_SET, "protection", "Protection", 4, ARMOR);
        group(ARMOR_SET, "fire_protection", "Fire Protection", 4, ARMOR);
        group(ARMOR_SET, "blast_protection", "Blast Protection", 4, ARMOR);
        group(ARMOR_SET, "projectile_protection", "Projectile Protection", 4, ARMOR);
        group(BOOTS_SET, "frost_walker", "Frost Walker", 2, FEET);
        group(BOOTS_SET, "depth_strider", "Depth Strider", 3, FEET);
        group(DAMAGE_SET, "sharpness", "Sharpness", 5, SHARP);
        group(DAMAGE_SET, "smite", "Smite", 5, SHARP);
        group(DAMAGE_SET, "bane_of_arthropods", "Bane of Arthropods", 5, SHARP);
        group(DAMAGE_SET, "breach", "Breach", 4, MACE);
        group(DAMAGE_SET, "density", "Density", 5, MACE);
        group(DAMAGE_SET, "impaling", "Impaling", 5, TRIDENT);
        group(MINING_SET, "silk_touch", "Silk Touch", 1, MINING);
        group(MINING_SET, "fortune", "Fortune", 3, MINING);
        group(BOW_SET, "infinity", "Infinity", 1, BOW);
        group(BOW_SET, "mending", "Mending", 1, DURABILITY);
        group(CROSSBOW_SET, "multishot", "Multishot", 1, CROSSBOW);
        group(CROSSBOW_SET, "piercing", "Piercing", 4, CROSSBOW);
        // Riptide names RIPTIDE_SET as its exclusive set without being tagged with it. Loyalty and
        // channeling are tagged with it but have no exclusive set of their own. The set therefore
        // holds those two and not riptide.
        enchantment("riptide", "Riptide", 3, TRIDENT, RIPTIDE_SET);
        enchantment("loyalty", "Loyalty", 3, TRIDENT, null, RIPTIDE_SET);
        enchantment("channeling", "Channeling", 1, TRIDENT, null, RIPTIDE_SET);
        // A null exclusive set means the enchantment names no set at all.
        enchantment("knockback", "Knockback", 2, SWORD, null);
        enchantment("looting", "Looting", 3, SWORD, null);
        enchantment("power", "Power", 5, BOW, null);
        enchantment("quick_charge", "Quick Charge", 3, CROSSBOW, null);
        enchantment("efficiency", "Efficiency", 5, MINING, null);
        enchantment("unbreaking", "Unbreaking", 3, DURABILITY, null);
        // The CURSE tag is what the tests' full-name and maximum-level cases use for red text and
        // an unraised maximum.
        enchantment("binding_curse", "Curse of Binding", 1, ARMOR, null, EnchantmentTags.CURSE);
        enchantment("vanishing_curse", "Curse of Vanishing", 1, DURABILITY, null, EnchantmentTags.CURSE);

        // The tags passed to each Item are the ones it belongs to, and enchantments with a
        // matching items tag support it. For example, Sharpness's SHARP covers the sword and the
        // axe but not the spear.
        item("diamond_sword", 7, new Item(ItemTags.SWORDS, SHARP, SWORD, DURABILITY));
        item("diamond_axe", 9, new Item(ItemTags.AXES, SHARP, MINING, DURABILITY));
        item("iron_spear", 4, new Item(DURABILITY));
        item("mace", 6, new MaceItem(MACE, DURABILITY));
        item("trident", 9, new Item(TRIDENT, DURABILITY));
        item("diamond_pickaxe", 5, new Item(MINING, DURABILITY));
        // Bow, crossbow and boots get 0, so their tooltips end after the enchantment lines.
        item("bow", 0, new Item(BOW, DURABILITY));
        item("crossbow", 0, new CrossbowItem(CROSSBOW, DURABILITY));
        item("diamond_boots", 0, new Item(ARMOR, FEET, DURABILITY));
    }

    /**
     * Passes the set twice: once as the exclusive set and once as the enchantment's only tag.
     */
    private static void group(TagKey<Enchantment> set, String id, String name, int maxLevel, TagKey<Item> items) {
        enchantment(id, name, maxLevel, items, set, set);
    }

    @SafeVarargs
    private static void enchantment(String id, String name, int maxLevel, TagKey<Item> items, TagKey<Enchantment> exclusiveSet,
            TagKey<Enchantment>... tags) {
        // A repeated id replaces the earlier holder but keeps its original position in the map.
        ENCHANTMENTS.put(id, new Holder<>(new Enchantment(Component.literal(name), maxLevel, items, exclusiveSet), tags));
    }

    private static void item(String id, int attackDamage, Item item) {
        // The map key is the item as the registry returns it. main later finds the item by id
        // through the same registry and reads its damage from here.
        ATTACK_DAMAGE.put(BuiltInRegistries.ITEM.register(Identifier.parse(id), item), attackDamage);
    }

    public static void main(String[] args) throws Exception {
        // The mod classes are loaded with run/ as the game directory. The config file is therefore
        // read from, and saved to, run/config.
        ModContainer mod = ModLoader.load(Path.of("run"), stacking.class, stackingClient.class, DamageScalingHandler.class);

        // orElseThrow stops the run if the mod supplies no config screen factory. The "Mods"
        // screen is only the parent the config screen would return to.
        ClothConfigScreen screen = (ClothConfigScreen) mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(mod, new Screen(Component.literal("Mods")));
        System.out.println("== Config screen: " + screen.getTitle().getString());
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println("[" + category.getName().getString() + "]");
            for (ConfigEntry<?> entry : category.getEntries()) {
                System.out.println("  " + entry.getFieldName().getString() + " = " + entry.getValue());
            }
        }

        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(args[0]));
        ItemStack stack = new ItemStack(item);
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        // Arguments after the item id are read left to right. "--set" consumes the following
        // argument as KEY=VALUE.
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--set")) {
                // Splitting with a limit of 2 keeps any further '=' inside the value.
                String[] setting = args[++i].split("=", 2);
                set(screen, setting[0], setting[1]);
            } else {
                String[] enchantment = args[i].split("=", 2);
                // Giving the same enchantment twice keeps the last level at the first position.
                // For example, "sharpness=3 sharpness=7" applies Sharpness 7 once.
                levels.put(ENCHANTMENTS.get(enchantment[0]), Integer.parseInt(enchantment[1]));
            }
        }
        // Enchantments are applied in the order they were first given.
        levels.forEach(stack::enchant);
        // ConfigTest shows that setValue alone changes nothing. Saving puts the --set values into
        // effect and writes the file, which is why this comes after the argument loop but before
        // any event is posted.
        screen.save();
        System.out.println("Saved to run/config/stacking_config.json");

        System.out.println("== Attribute modifiers of " + args[0]);
        // The event is posted on the bus the mod's handlers were loaded onto. What comes back
        // holds whatever modifiers they added for this stack.
        ItemAttributeModifierEvent modifiers = NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack));
        for (ItemAttributeModifierEvent.Entry entry : modifiers.getModifiers()) {
            System.out.println("  " + entry.attribute().value().getDescriptionId() + " " + entry.modifier() + " " + entry.slot());
        }

        // The tooltip is built the way the game shows one: the name, one line per given
        // enchantment, and then the main-hand block. Posting ItemTooltipEvent afterwards lets the
        // mod's handlers rewrite these lines in place.
        List<Component> tooltip = new ArrayList<>();
        tooltip.add(Component.literal(name(args[0])));
        levels.forEach((enchantment, level) -> tooltip.add(Enchantment.getFullname(enchantment, level)));
        // For example, diamond_sword has 7, so the block is added, while bow has 0 and skips it.
        if (ATTACK_DAMAGE.get(item) > 0) {
            // "#.##" with root symbols drops trailing zeros and always uses '.'. For example, 6.0
            // prints "6" and 7.5 prints "7.5".
            DecimalFormat number = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            tooltip.add(Component.empty());
            tooltip.add(Component.literal("When in Main Hand:").withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.literal(" " + ATTACK_DAMAGE.get(item) + " Attack Damage").withStyle(ChatFormatting.DARK_GREEN));
            for (ItemAttributeModifierEvent.Entry entry : modifiers.getModifiers()) {
                // Each posted modifier becomes one blue "+amount Attack Damage" line. For example,
                // Sharpness 4 at 1.5 per level gives 6.0, printed as "+6 Attack Damage".
                tooltip.add(Component.literal("+" + number.format(entry.modifier().amount()) + " Attack Damage").withStyle(ChatFormatting.BLUE));
            }
        }
        System.out.println("== Tooltip");
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        for (Component line : tooltip) {
            // Only a MutableComponent carries a colour here. Every other line is printed as PLAIN.
            ChatFormatting color = line instanceof MutableComponent styled ? styled.getColor() : null;
            System.out.println("  " + (color == null ? "PLAIN" : color) + " | " + line.getString());
        }

        System.out.println("== Enchantments on " + args[0]);
        // Each registered enchantment is checked against this one stack. The tests show that
        // maximum levels and sword support for Power can follow the config.
        for (Map.Entry<String, Holder<Enchantment>> entry : ENCHANTMENTS.entrySet()) {
            Enchantment enchantment = entry.getValue().value();
            System.out.println("  " + entry.getKey() + ": max level " + enchantment.getMaxLevel() + ", supported " + enchantment.isSupportedItem(stack));
        }
        System.out.println("== Compatible pairs among the given enchantments");
        // Each unordered pair is printed once, with i below j. For example, three given
        // enchantments give three pairs, and one or none gives no pairs.
        List<Holder<Enchantment>> given = new ArrayList<>(levels.keySet());
        for (int i = 0; i < given.size(); i++) {
            for (int j = i + 1; j < given.size(); j++) {
                System.out.println("  " + given.get(i).value().description().getString() + " + " + given.get(j).value().description().getString()
                        + ": " + Enchantment.areCompatible(given.get(i), given.get(j)));
            }
        }
        // The crossbow test expects the charge count to equal the Multishot level.
        if (item instanceof CrossbowItem crossbow) {
            System.out.println("== Crossbow charge count: " + crossbow.getChargeCount(stack));
        }
        System.out.println("== Level texts");
        // The set drops repeated levels and keeps first-seen order. For example, levels 5, 5 and
        // 10 print the texts for 5 and 10 only.
        for (int level : new LinkedHashSet<>(levels.values())) {
            System.out.println("  enchantment.level." + level + " = " + Component.translatable("enchantment.level." + level).getString());
        }
    }

    /** Sets the entry whose label has this translation key, as a user would type or tick it. */
    @SuppressWarnings("unchecked")
    private static void set(ClothConfigScreen screen, String key, String text) {
        // Every category is searched, and the first entry whose label has this translation key
        // wins.
        for (ConfigCategory category : screen.getCategories()) {
            for (ConfigEntry<?> entry : category.getEntries()) {
                // The cast assumes every field name is a MutableComponent that has a translation
                // key.
                if (key.equals(((MutableComponent) entry.getFieldName()).getKey())) {
                    // The type is taken from the entry's current value: Boolean, then Integer,
                    // otherwise Float. Boolean.valueOf gives false for any text other than "true"
                    // in any case, and a non-integer for an Integer entry throws
                    // NumberFormatException.
                    Object value = entry.getValue() instanceof Boolean ? Boolean.valueOf(text)
                            : entry.getValue() instanceof Integer ? (Object) Integer.valueOf(text) : Float.valueOf(text);
                    ((ConfigEntry<Object>) entry).setValue(value);
                    System.out.println("Set " + entry.getFieldName().getString() + " = " + value);
                    return;
                }
            }
        }
        // Reached only when no entry in any category has the key, which stops the run before
        // anything is saved.
        throw new IllegalArgumentException("No config entry " + key);
    }

    /** The English item name, from the id: "minecraft:diamond_sword" reads "Diamond Sword". */
    private static String name(String id) {
        StringBuilder name = new StringBuilder();
        // Only the path is used, split on underscores, and each word's first letter is
        // upper-cased. For example, "diamond_sword" gives "Diamond" then "Sword", joined with a
        // space.
        for (String word : Identifier.parse(id).getPath().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
