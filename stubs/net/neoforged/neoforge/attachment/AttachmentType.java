// Stand-in for NeoForge's AttachmentType, which is its own builder here.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.*;
import java.util.function.*;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }
    public AttachmentType<T> serialize(Codec<T> codec) { this.codec = codec; return this; }
    /**
     * Does nothing here; NeoForge copies the data onto the player after death.
     */
    public AttachmentType<T> copyOnDeath() { return this; }
    public AttachmentType<T> build() { return this; }
}
