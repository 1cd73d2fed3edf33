// Stand-in for Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;

public class Item {
    public final Set<TagKey<Item>> tags = new HashSet<>();

    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public String toString() { return "" + BuiltInRegistries.ITEM.getKey(this); }
}
