// Stand-in for Minecraft's Registry (and the registries Forge wraps): keys to values and back.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final String name;
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public Registry(String name) { this.name = name; }

    public void register(ResourceLocation key, T value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate " + key + " in registry " + name);
        byKey.put(key, value);
        keys.put(value, key);
    }

    /** The key of a registered value, or null. */
    public ResourceLocation m_7981_(T value) { return keys.get(value); }

    public T getValue(ResourceLocation key) { return byKey.get(key); }
}
