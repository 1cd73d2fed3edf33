// Stand-in for Akashic Tome's Registries.
package vazkii.akashictome;

import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;
import vazkii.akashictome.data_components.*;

public final class Registries {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "akashictome");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "akashictome");
    public static final Supplier<Item> TOME = ITEMS.register("tome", Item::new);
    public static final Supplier<DataComponentType<ToolContentComponent>> TOOL_CONTENT = COMPONENTS.register("tool_content", DataComponentType::new);
    public static final Supplier<DataComponentType<String>> DEFINED_MOD = COMPONENTS.register("defined_mod", DataComponentType::new);
}
