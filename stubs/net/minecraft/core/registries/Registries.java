// Stand-in for Registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public final class Registries {
    /**
     * A registry here; Minecraft's Registries.ITEM is a ResourceKey that names the item registry.
     */
    public static final Registry<Item> ITEM = BuiltInRegistries.ITEM;
}
