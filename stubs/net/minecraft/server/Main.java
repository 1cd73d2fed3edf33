// Stand-in for the server console and FML's loading.
package net.minecraft.server;

import com.klikli_dev.modonomicon.book.*;
import com.klikli_dev.modonomicon.data.*;
import com.klikli_dev.modonomicon.registry.*;
import dev.tyty.guidebooktome.*;
import java.io.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.registries.*;
import vazkii.akashictome.*;
import vazkii.patchouli.common.book.*;

import static net.minecraft.resources.ResourceLocation.parse;

public final class Main {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final IEventBus MOD_BUS;

    static {
        // Before any logger exists, so logs go to standard output.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        MOD_BUS = BusBuilder.builder().build();
        load("akashictome", Registries.ITEMS, Registries.COMPONENTS);
        load(GuidebookTome.MOD_ID);
        new GuidebookTome(MOD_BUS, new ModContainer(GuidebookTome.MOD_ID));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(SERVER.dispatcher));
        run("reload");
    }

    static class ModdedBook extends Item implements IModdedBook {}

    /**
     * Reads console lines until stop; Minecraft's Main starts a dedicated server instead.
     */
    public static void main(String[] args) {
        new BufferedReader(new InputStreamReader(System.in)).lines().takeWhile(line -> !line.trim().equals("stop")).forEach(Main::run);
    }

    public static void run(String line) {
        String[] w = line.trim().split(" +");
        String last = w[w.length - 1];
        try {
            switch (w[0]) {
                case "item" -> {
                    boolean modded = last.equals("modded");
                    Item item = BuiltInRegistries.ITEM.register(parse(w[1]), modded ? new ModdedBook() : new Item());
                    for (int i = 2; i < w.length - (modded ? 1 : 0); i++) item.tags.add(TagKey.create(BuiltInRegistries.ITEM, parse(w[i])));
                }
                case "patchouli" -> {
                    load("patchouli");
                    BookRegistry.INSTANCE.books.put(parse(w[1]), w[1]);
                }
                case "modonomicon" -> {
                    load("modonomicon", ItemRegistry.ITEMS, DataComponentRegistry.COMPONENTS);
                    BookDataManager.get().getBooks().put(parse(w[1]), new Book(parse(w[1]), w.length < 3, parse(last)));
                }
                // Only posts TagsUpdatedEvent; a Minecraft reload also rebuilds the command tree
                // and posts RegisterCommandsEvent again.
                case "reload" -> NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
                case "join" -> {
                    ServerPlayer player = SERVER.players.computeIfAbsent(w[1], name ->
                            last.equals("fake") ? new FakePlayer(SERVER, name) : new ServerPlayer(SERVER, name, last.equals("op") ? 4 : 0));
                    player.setDisconnected(false);
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                }
                case "leave" -> player(w[1]).setDisconnected(true);
                case "tick" -> SERVER.tick();
                case "put" -> {
                    Item item = Objects.requireNonNull(BuiltInRegistries.ITEM.get(parse(w[2])), "No item " + w[2]);
                    for (int n = w.length > 3 ? Integer.parseInt(last) : 1; n > 0; n--) player(w[1]).getInventory().add(new ItemStack(item));
                }
                case "inv" -> {
                    ServerPlayer player = player(w[1]);
                    for (int slot = 0; slot < 36; slot++) {
                        ItemStack stack = player.getInventory().getItem(slot);
                        if (!stack.isEmpty()) System.out.println("slot " + slot + ": " + stack);
                    }
                    player.dropped.forEach(stack -> System.out.println("dropped: " + stack));
                }
                case "as" -> SERVER.dispatcher.execute(line.trim().split(" +", 3)[2], new CommandSourceStack(SERVER, player(w[1])));
                default -> SERVER.dispatcher.execute(line, new CommandSourceStack(SERVER, null));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    private static void load(String modId, DeferredRegister<?>... registers) {
        if (ModList.get().mods().add(modId)) for (DeferredRegister<?> register : registers) register.register(MOD_BUS);
    }

    private static ServerPlayer player(String name) { return Objects.requireNonNull(SERVER.players.get(name), "No player " + name); }
}
