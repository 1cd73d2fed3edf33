/*
 * Registers an operator-only guidebooktome give command that hands a new Akashic Tome, filled with
 * every indexed guidebook, to the caller or to the named players. register adds a listener to the
 * NeoForge event bus, that listener builds the command tree when commands are registered, and both
 * branches end in give.
 */
package dev.tyty.guidebooktome;

import com.mojang.brigadier.CommandDispatcher;

import dev.tyty.guidebooktome.index.GuidebookIndex;
import dev.tyty.guidebooktome.tome.TomeFiller;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class GuidebookCommands {

    private GuidebookCommands() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(GuidebookCommands::onRegisterCommands);
    }

    private static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Requires permission level 2. Without a targets argument the caller is the only target,
        // and getPlayerOrException makes the command fail when the source is not a player.
        dispatcher.register(Commands.literal("guidebooktome")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("give")
                        .executes(context -> give(context.getSource(), List.of(context.getSource().getPlayerOrException())))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .executes(context -> give(context.getSource(), EntityArgument.getPlayers(context, "targets"))))));
    }

    /**
     * Each target gets its own new tome, and a full inventory makes add return false, so the tome
     * is dropped at the player instead. Setting RECEIVED_TOME means later logins only top this
     * tome up. The command result is the number of targets.
     */
    private static int give(CommandSourceStack source, Collection<ServerPlayer> targets) {
        // Rebuilt on every call so that the tomes include books from the current registries.
        GuidebookIndex.rebuild();
        List<ItemStack> guidebooks = GuidebookIndex.books();
        for (ServerPlayer player : targets) {
            ItemStack tome = TomeFiller.newTome(guidebooks);
            if (!player.getInventory().add(tome)) {
                player.drop(tome, false);
            }
            player.setData(ModAttachments.RECEIVED_TOME, true);
        }
        int count = targets.size();
        // One target gets a message naming that player; any other count, for example 3, uses the
        // multiple message with that number.
        if (count == 1) {
            ServerPlayer only = targets.iterator().next();
            source.sendSuccess(() -> Component.translatable("commands.guidebooktome.give.single", only.getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.guidebooktome.give.multiple", count), true);
        }
        return count;
    }
}
