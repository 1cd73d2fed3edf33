// Stand-in for Modonomicon's Book.
package com.klikli_dev.modonomicon.book;

import net.minecraft.resources.*;

public record Book(ResourceLocation getId, boolean generateBookItem, ResourceLocation getCustomBookItem) {}
