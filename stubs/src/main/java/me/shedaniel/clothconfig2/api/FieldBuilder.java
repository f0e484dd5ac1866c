// Stand-in for Cloth Config's field builders: a label, a starting value and what saving does
// with the value.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component label;
    private final T value;
    private Consumer<T> saveConsumer = value -> {
    };

    FieldBuilder(Component label, T value) {
        this.label = label;
        this.value = value;
    }

    /** The reset value only feeds the reset button, which this stand-in does not draw. */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return new ConfigEntry<>(label, value, saveConsumer);
    }
}
