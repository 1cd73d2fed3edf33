// Stand-in for Akashic Tome's ToolContentComponent.
package vazkii.akashictome.data_components;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.item.*;

public record ToolContentComponent(List<ItemStack> getItems) {
    public boolean equals(Object o) {
        return o instanceof ToolContentComponent other && getItems.size() == other.getItems.size()
                && IntStream.range(0, getItems.size()).allMatch(i -> ItemStack.matches(getItems.get(i), other.getItems.get(i)));
    }

    public int hashCode() { return getItems.size(); }
}
