// Stand-in for Minecraft's ItemEnchantments: an item's enchantments and levels, in the order added.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

/**
 * Mutable here, unlike Minecraft's class; set keeps any level, even zero.
 */
public class ItemEnchantments {
    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();

    public void set(Holder<Enchantment> enchantment, int level) {
        levels.put(enchantment, level);
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }
}
