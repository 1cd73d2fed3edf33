/*
 * Puts copies of guidebook stacks into an Akashic Tome's TOOL_CONTENT list. fill reads the list
 * already in the tome, skips any book it already holds, gives each new copy a DEFINED_MOD key that
 * is unique within the list, and writes the whole list back as a new component. newTome runs fill
 * on a fresh tome. Because books are matched by item and by GuidebookIndex.bookOwner, fill can run
 * again on a filled tome and add only what is new.
 */
package dev.tyty.guidebooktome.tome;

import dev.tyty.guidebooktome.index.GuidebookIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import vazkii.akashictome.Registries;
import vazkii.akashictome.data_components.ToolContentComponent;

public final class TomeFiller {

    private TomeFiller() {}

    public static ItemStack newTome(List<ItemStack> books) {
        ItemStack tome = new ItemStack(Registries.TOME.get());
        fill(tome, books);
        return tome;
    }

    public static void fill(ItemStack tome, List<ItemStack> books) {
        ToolContentComponent content = tome.get(Registries.TOOL_CONTENT.get());
        // A new list, so adding entries never changes the list of the component the tome holds; a
        // tome without the component starts from nothing.
        List<ItemStack> items = new ArrayList<>(content == null ? List.of() : content.getItems());
        for (ItemStack book : books) {
            // Null for a stack with no book id, and Objects.equals then counts two such stacks of
            // one item as the same book. Entries added earlier in this loop are checked too, so a
            // book repeated in books goes in once.
            ResourceLocation owner = GuidebookIndex.bookOwner(book);
            // Held entries carry DEFINED_MOD, so only item and book id count.
            if (items.stream().anyMatch(item -> item.getItem() == book.getItem()
                    && Objects.equals(GuidebookIndex.bookOwner(item), owner))) continue;
            // The key's base is the book id's namespace, or else the item's own namespace: a
            // Patchouli book b:one gives b.
            String mod = (owner != null ? owner : BuiltInRegistries.ITEM.getKey(book.getItem())).getNamespace();
            String key = mod;
            // Takes the first free one of mod, mod_0, mod_1 and so on: with b and b_0 taken, a
            // third b book gets b_1.
            for (int i = 0; isTaken(items, key); i++) key = mod + "_" + i;
            // A copy, so setting DEFINED_MOD leaves the caller's stack as it was.
            ItemStack entry = book.copy();
            entry.set(Registries.DEFINED_MOD.get(), key);
            items.add(entry);
        }
        // An equal component tells a top-up that nothing changed.
        tome.set(Registries.TOOL_CONTENT.get(), new ToolContentComponent(items));
    }

    private static boolean isTaken(List<ItemStack> items, String key) {
        // Entries without DEFINED_MOD give null, which never equals a key.
        return items.stream().anyMatch(item -> key.equals(item.get(Registries.DEFINED_MOD.get())));
    }
}
