// Stand-in for Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    /**
     * A duplicate id silently replaces the old value here, while vanilla registries throw on it.
     */
    public <V extends T> V register(ResourceLocation id, V value) { byId.put(id, value); return value; }
    public T get(ResourceLocation id) { return byId.get(id); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Iterator<T> iterator() { return byId.values().iterator(); }

    public ResourceLocation getKey(T value) {
        for (var entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
