// Stand-in for Akashic Tome's MorphingHandler.
package vazkii.akashictome;

import net.minecraft.world.item.*;

public final class MorphingHandler {
    public static boolean isAkashicTome(ItemStack stack) { return stack.getItem() == Registries.TOME.get(); }
}
