// Stand-in for Modonomicon's DataComponentRegistry.
package com.klikli_dev.modonomicon.registry;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.registries.*;

public final class DataComponentRegistry {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "modonomicon");
    /**
     * Built with no codec, unlike Modonomicon's book id component, which is saved with its stack.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> BOOK_ID = COMPONENTS.register("book_id", DataComponentType::new);
}
