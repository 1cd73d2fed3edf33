// Stand-in for ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.attachment.*;

public class ServerPlayer extends Player {
    public final List<ItemStack> dropped = new ArrayList<>();
    public final int permissionLevel;
    private final MinecraftServer server;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        this.server = server;
        this.profile = new GameProfile(name);
        this.permissionLevel = permissionLevel;
    }

    public Inventory getInventory() { return inventory; }
    /**
     * Only records the stack; Minecraft spawns it as an item entity in the world.
     */
    public void drop(ItemStack stack, boolean randomly) { dropped.add(stack); }
    public GameProfile getGameProfile() { return profile; }
    public Component getDisplayName() { return Component.literal(profile.getName()); }
    public MinecraftServer getServer() { return server; }
    public boolean hasDisconnected() { return disconnected; }
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { attachments.put(type.get(), value); }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get()); }

    // Only attachments with a codec are saved.
    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        if (disconnected) attachments.keySet().removeIf(type -> type.codec == null);
    }
}
