// Stand-in for Cloth Config's list entries: a label and a value that the user edits; saving hands
// the value to the entry's save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    private final Component label;
    private final Consumer<T> saveConsumer;
    private T value;

    ConfigEntry(Component label, T value, Consumer<T> saveConsumer) {
        this.label = label;
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() {
        return label;
    }

    public T getValue() {
        return value;
    }

    /** What the user does: ticks a toggle or types into a field. */
    public void setValue(T value) {
        this.value = value;
    }

    void save() {
        saveConsumer.accept(value);
    }
}
