/*
 * Gives each real player an Akashic Tome filled with the indexed guidebooks when they log in.
 * register hooks up the index, the command and a login listener. The login listener defers the
 * work by one server tick, and deliver then takes one of three paths: it tops up a player already
 * marked as served, fills the first tome found in the inventory, or creates a new tome. The
 * RECEIVED_TOME attachment is the shared state that picks between first delivery and top-up, and
 * the give command sets it too.
 */
package dev.tyty.guidebooktome;

import dev.tyty.guidebooktome.index.GuidebookIndex;
import dev.tyty.guidebooktome.tome.TomeFiller;

import java.util.List;

import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import vazkii.akashictome.MorphingHandler;
import vazkii.akashictome.Registries;

public final class StarterTomeHandler {

    private StarterTomeHandler() {}

    public static void register() {
        GuidebookIndex.register();
        GuidebookCommands.register();
        // LOWEST priority makes this listener run after the higher-priority login listeners.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, StarterTomeHandler::onPlayerLogin);
    }

    private static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players that are not fake players go on to delivery.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || player instanceof FakePlayer) return;

        if (!Config.ENABLED.get()) return;

        var server = player.getServer();
        if (server == null) return;

        // Deliver on the next server tick
        server.tell(new TickTask(server.getTickCount() + 1, () -> deliver(player)));
    }

    private static void deliver(ServerPlayer player) {
        // The player may have left during the one-tick delay, or the config may have been switched
        // off since login; either case drops the delivery.
        if (player.hasDisconnected() || !Config.ENABLED.get()) return;

        // When the tome has already been delivered before, make sure anything newly indexed gets
        // added.
        if (player.getData(ModAttachments.RECEIVED_TOME)) {
            // topUp does its own index rebuild, so returning here skips the rebuild below.
            topUp(player);
            return;
        }

        GuidebookIndex.rebuild();
        List<ItemStack> guidebooks = GuidebookIndex.books();
        Inventory inventory = player.getInventory();

        // If the player already has an Akashic Tome, fill the first one found with the guidebooks
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!MorphingHandler.isAkashicTome(stack)) continue;

            TomeFiller.fill(stack, guidebooks);
            inventory.setItem(slot, stack);
            // Only the first tome found is filled, and the flag makes every later login take the
            // top-up path.
            player.setData(ModAttachments.RECEIVED_TOME, true);
            GuidebookTome.LOGGER.info(
                    "Filled {}'s existing Akashic Tome with {} guidebook(s)",
                    player.getGameProfile().getName(),
                    guidebooks.size()
            );
            return;
        }

        // No tome in the inventory, so give a new one
        ItemStack tome = TomeFiller.newTome(guidebooks);
        // A full inventory makes add return false, so the tome is dropped at the player's
        // position.
        if (!inventory.add(tome)) {
            player.drop(tome, false);
        }
        player.setData(ModAttachments.RECEIVED_TOME, true);
        GuidebookTome.LOGGER.info(
                "Gave {} an Akashic Tome with {} guidebook(s)",
                player.getGameProfile().getName(),
                guidebooks.size()
        );
    }

    /**
     * Adds any newly indexed guidebooks to the first Akashic Tome in the player's inventory,
     * leaving the slot untouched when its contents did not change.
     */
    private static void topUp(ServerPlayer player) {
        GuidebookIndex.rebuild();
        List<ItemStack> guidebooks = GuidebookIndex.books();
        Inventory inventory = player.getInventory();

        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!MorphingHandler.isAkashicTome(stack)) continue;

            var before = stack.get(Registries.TOOL_CONTENT.get());
            TomeFiller.fill(stack, guidebooks);
            var after = stack.get(Registries.TOOL_CONTENT.get());
            // before is read ahead of fill so the two can be compared. A tome with no content
            // component yet (before is null) is always written back and logged. When the inventory
            // holds no tome, nothing happens and the flag stays set.
            if (before != null && before.equals(after)) return;

            inventory.setItem(slot, stack);
            GuidebookTome.LOGGER.info(
                    "Added newly indexed guidebooks to {}'s Akashic Tome",
                    player.getGameProfile().getName()
            );
            return;
        }
    }
}
