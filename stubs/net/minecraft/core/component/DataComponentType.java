// Stand-in for DataComponentType.
package net.minecraft.core.component;

import net.minecraft.core.registries.*;

public final class DataComponentType<T> {
    public String toString() { return "" + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this); }
}
