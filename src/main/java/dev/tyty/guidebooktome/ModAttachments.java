/*
 * Registers one per-player boolean attachment that reads false until something sets it. Its
 * deferred register has to be registered on the mod event bus before RECEIVED_TOME can be resolved
 * to a type.
 */
package dev.tyty.guidebooktome;

import com.mojang.serialization.Codec;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, GuidebookTome.MOD_ID);

    // Saved and kept on death, so no later login gives another tome.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> RECEIVED_TOME =
            ATTACHMENT_TYPES.register("received_tome",
                    () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).copyOnDeath().build());

    private ModAttachments() {}
}
