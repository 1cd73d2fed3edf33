// Stand-in for EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.util.*;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument players() { return new EntityArgument(); }
    public String parse(String word) { return word; }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> found = context.getSource().getServer().players.values().stream()
                .filter(p -> !p.hasDisconnected() && !(p instanceof FakePlayer) && (selector.equals("@a") || selector.equals(p.getGameProfile().getName()))).toList();
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
