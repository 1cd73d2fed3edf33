// Stand-in for TagKey.
package net.minecraft.tags;

import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * Holds the registry object itself, while vanilla keys by the registry's key.
 */
public record TagKey<T>(Registry<T> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(Registry<T> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
}
