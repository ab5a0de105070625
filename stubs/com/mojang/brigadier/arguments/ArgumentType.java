// Stand-in for Brigadier's ArgumentType (com.mojang.brigadier.arguments.ArgumentType).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one word of a command into a value. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
