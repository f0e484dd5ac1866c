// Stand-in for Cloth Config's ConfigEntryBuilder: starts toggles and number fields.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(label, value);
    }

    /**
     * Unlike Cloth Config's IntFieldBuilder, this builder cannot set a minimum or maximum.
     */
    public FieldBuilder<Integer> startIntField(Component label, int value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Float> startFloatField(Component label, float value) {
        return new FieldBuilder<>(label, value);
    }
}
