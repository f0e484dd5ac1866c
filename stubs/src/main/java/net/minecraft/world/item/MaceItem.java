// Stand-in for Minecraft's MaceItem: the mace, known by its class.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class MaceItem extends Item {
    @SafeVarargs
    public MaceItem(TagKey<Item>... tags) {
        super(tags);
    }
}
