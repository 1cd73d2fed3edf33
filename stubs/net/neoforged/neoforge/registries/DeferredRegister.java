// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public record DeferredRegister<T>(Registry<T> registry, String modId, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String modId) { return new DeferredRegister<>(registry, modId, new ArrayList<>()); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name);
        entries.add(() -> registry.register(id, supplier.get()));
        return new DeferredHolder<>(registry, id);
    }

    /**
     * Ignores the bus and registers all entries now; NeoForge instead waits for RegisterEvent.
     */
    public void register(IEventBus bus) { entries.forEach(Runnable::run); }
}
