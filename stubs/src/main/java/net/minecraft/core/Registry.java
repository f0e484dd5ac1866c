// Stand-in for Minecraft's Registry: values kept under the ids they were registered with.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    private final Map<Identifier, T> values = new HashMap<>();

    /**
     * A repeated id overwrites here; Minecraft's registry throws.
     */
    public T register(Identifier id, T value) {
        keys.put(value, id);
        values.put(id, value);
        return value;
    }

    /** The id the value was registered under, or null for one never registered. */
    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }
}
