// Stand-in for Minecraft's Attributes: the attack damage attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attribute.name.attack_damage"));

    private Attributes() {
    }
}
