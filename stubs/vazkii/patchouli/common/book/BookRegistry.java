// Stand-in for Patchouli's BookRegistry.
package vazkii.patchouli.common.book;

import java.util.*;
import net.minecraft.resources.*;

public class BookRegistry {
    public static final BookRegistry INSTANCE = new BookRegistry();
    public final Map<ResourceLocation, Object> books = new HashMap<>();
}
