// Stand-in for brigadier's ArgumentBuilder, also the node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }

    /**
     * Matching runs on the builder here; in Brigadier, builders only build CommandNodes, and
     * CommandDispatcher parses the input.
     */
    public int execute(String[] words, int i, CommandContext<S> context) throws CommandSyntaxException {
        if (i == words.length && command != null) return command.run(context);
        for (ArgumentBuilder<S, ?> child : children) {
            if (i == words.length || !child.requirement.test(context.getSource())) continue;
            if (child.type != null) context.arguments().put(child.name, child.type.parse(words[i]));
            else if (!child.name.equals(words[i])) continue;
            return child.execute(words, i + 1, context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
