// Stand-in for BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>();
}
