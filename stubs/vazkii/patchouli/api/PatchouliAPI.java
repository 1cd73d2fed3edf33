// Stand-in for Patchouli's API and items.
package vazkii.patchouli.api;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class PatchouliAPI {
    private static final Item GUIDE_BOOK = BuiltInRegistries.ITEM.register(ResourceLocation.parse("patchouli:guide_book"), new Item());
    private static final DataComponentType<ResourceLocation> BOOK = BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.parse("patchouli:book"), new DataComponentType<>());

    /**
     * Builds a new instance per call; Patchouli's returns one shared instance.
     */
    public static PatchouliAPI get() { return new PatchouliAPI(); }

    public ItemStack getBookStack(ResourceLocation book) {
        ItemStack stack = new ItemStack(GUIDE_BOOK);
        stack.set(BOOK, book);
        return stack;
    }
}
