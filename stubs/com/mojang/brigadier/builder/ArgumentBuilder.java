// Stand-in for Brigadier's argument builders (com.mojang.brigadier.builder), each also the tree node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree: a literal word, or an argument when it has a type. */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** Adds a child; a child of the same name already there takes the new one's command and children. */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null) {
            if (child.command != null) {
                existing.command = child.command;
            }
            child.children.values().forEach(existing::then);
        }
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Only a source that passes the requirement may use this node or any below it. */
    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The child that takes the word: a literal of that name, else an argument that parses it into arguments. */
    public ArgumentBuilder<S> follow(String word, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S> literal = children.get(word);
        if (literal != null && literal.type == null) {
            return literal;
        }
        // Only the first argument child is tried, and its parse error is thrown; Brigadier tries
        // every argument child.
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
