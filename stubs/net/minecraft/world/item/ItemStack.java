// Stand-in for ItemStack, always of one item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.tags.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new TreeMap<>(Comparator.comparing(Object::toString));

    public ItemStack(Item item) { this.item = item; }

    public boolean isEmpty() { return item == Items.AIR; }
    public Item getItem() { return item; }
    /**
     * Ignores count; Minecraft sets the count of the copy.
     */
    public ItemStack copyWithCount(int count) { return copy(); }
    public Map<DataComponentType<?>, Object> getComponents() { return components; }
    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
    public boolean is(TagKey<Item> tag) { return item.tags.contains(tag); }
    public String toString() { return item + (components.isEmpty() ? "" : "" + components); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Count is left out here; Minecraft's matches compares it as well.
     */
    public static boolean matches(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
}
