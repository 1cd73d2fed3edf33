// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /**
     * Splits on spaces only, while brigadier also parses quoted strings.
     */
    public int execute(String input, S source) throws CommandSyntaxException { return root.execute(input.trim().split(" +"), 0, new CommandContext<>(source)); }
}
