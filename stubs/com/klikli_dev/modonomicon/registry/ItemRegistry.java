// Stand-in for Modonomicon's ItemRegistry.
package com.klikli_dev.modonomicon.registry;

import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public final class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "modonomicon");
    /**
     * A plain Item here, not Modonomicon's own book item class.
     */
    public static final DeferredHolder<Item, Item> MODONOMICON = ITEMS.register("modonomicon", Item::new);
}
