// Stand-in for Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register(ResourceLocation.parse("minecraft:air"), new Item());
}
