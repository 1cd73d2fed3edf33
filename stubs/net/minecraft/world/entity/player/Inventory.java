// Stand-in for Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    { Arrays.fill(items, ItemStack.EMPTY); }

    /**
     * 36 here; Minecraft's Inventory also counts four armor slots and the offhand, giving 41.
     */
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].isEmpty()) { items[slot] = stack; return true; }
        }
        return false;
    }
}
