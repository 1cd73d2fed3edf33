// Stand-in for Modonomicon's BookDataManager.
package com.klikli_dev.modonomicon.data;

import com.klikli_dev.modonomicon.book.*;
import java.util.*;
import net.minecraft.resources.*;

public record BookDataManager(Map<ResourceLocation, Book> getBooks) {
    private static final BookDataManager INSTANCE = new BookDataManager(new HashMap<>());

    public static BookDataManager get() { return INSTANCE; }
}
