// Stand-in of the game (Minecraft 1.21.1): a registry of named entries, filled by DeferredRegister.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(String name, V value) {
        // A repeated name replaces the entry here; the game's registry throws.
        entries.put(name, value);
        return value;
    }

    public T get(String name) {
        return entries.get(name);
    }

    public String getKey(T value) {
        for (Map.Entry<String, T> entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
