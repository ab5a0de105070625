// Stand-in for Minecraft's CommandManager (net.minecraft.class_2170).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    /** RegistrationEnvironment: which kind of server the commands are registered on. */
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
