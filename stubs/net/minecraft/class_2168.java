// Stand-in for Minecraft's ServerCommandSource (net.minecraft.class_2168).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Who runs a command: a world, maybe a player, its permission level, and where feedback and errors go. */
public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;
    private final int permissionLevel;
    private final Consumer<class_2561> feedback;
    private final Consumer<class_2561> errors;

    public class_2168(class_3218 world, class_3222 player, int permissionLevel,
                      Consumer<class_2561> feedback, Consumer<class_2561> errors) {
        this.world = world;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
        this.errors = errors;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** hasPermissionLevel: 0 for every player, 2 and up for operators. */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft also tells other operators when true.
        feedback.accept(message.get());
    }

    public void method_9213(class_2561 message) {
        errors.accept(message);
    }
}
