// Stand-in for Cloth Config's field builders: a label, a starting value, a reset value and what
// saving does with the value.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component label;
    private final T value;
    private T defaultValue;
    private Consumer<T> saveConsumer = value -> {
    };

    FieldBuilder(Component label, T value) {
        this.label = label;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return new ConfigEntry<>(label, value, defaultValue, saveConsumer);
    }
}
