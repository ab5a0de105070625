/*
 * Reads the entrypoints of the bundled fabric.mod.json, builds each listed class by reflection,
 * and runs every main initializer and then every client one, so the mod's command and event hooks
 * exist before any input is read. It then makes one class_3218 world, a player at (0, 0, 0) and a
 * command source for that player, and fires the command registration event into a new dispatcher.
 * Each input line is split into words. A line then changes the world or the player directly, fires
 * the disconnect event, or goes to the dispatcher. Caught errors are printed, and a frame is
 * rendered after every line.
 */
package com.telnetec.hollower.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_11658;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4778;
import net.minecraft.class_634;
import net.minecraft.class_7157;

/**
 * Example host: loads Hollower from its fabric.mod.json as Fabric Loader does, then plays the game's part.
 *
 * <p>Reads lines from standard input: {@code /tp x y z}, {@code /setblock x y z block} and
 * {@code /fill x1 y1 z1 x2 y2 z2 block} are the game's own commands, {@code disconnect} leaves the world,
 * and every other line starting with {@code /} goes to the command dispatcher. After each line it renders
 * one frame and prints what was drawn.</p>
 */
public final class HollowerExample {
    /**
     * The side names a bracketed block string may use, each tied to the class_2544 property that
     * state() sets for it.
     */
    private static final Map<String, class_2769<class_4778>> WALL_SIDES = Map.of("east", class_2544.field_55815,
            "north", class_2544.field_55816, "south", class_2544.field_55817, "west", class_2544.field_55818);
    /**
     * The shape words accepted after a side name; "none" is the field_22178 constant.
     */
    private static final Map<String, class_4778> WALL_SHAPES =
            Map.of("none", class_4778.field_22178, "low", class_4778.LOW, "tall", class_4778.TALL);
    /**
     * Keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5" and 2.0 as "2";
     * renderFrame formats the layer bounds with it.
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    private HollowerExample() {
    }

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        // If fabric.mod.json is not on the classpath, getResourceAsStream returns null and the
        // reader's constructor throws NullPointerException.
        try (Reader manifest = new InputStreamReader(
                HollowerExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(manifest).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint runs before any client one. Each name must be a class with an
        // accessible no-argument constructor that implements the interface it is cast to, or a
        // reflective exception or ClassCastException ends main.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }

        class_3218 world = new class_3218();
        class_3222 player = new class_3222(new class_2338(0, 0, 0));
        // The player owns a single-player world with cheats on, which makes them an operator of level 4.
        class_2168 source = new class_2168(world, player, 4, text -> System.out.println(text.getString()),
                text -> System.out.println("error: " + text.getString()));
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // The dispatcher is filled once, with the INTEGRATED environment, before the loop reads
        // any line.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // Runs of spaces count as one, so "/tp  1 2 3" gives four words. An empty line gives
            // one empty word, which falls to default and does nothing.
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    // The player is moved without the dispatcher, and the next frame's camera
                    // follows to the new block.
                    case "/tp" -> player.setBlockPos(pos(words, 1));
                    // Words 1 to 3 are the position and word 4 is the block, as in "/setblock 0 1
                    // 0 stone".
                    case "/setblock" -> world.method_8501(pos(words, 1), state(words[4]));
                    case "/fill" -> fill(world, pos(words, 1), pos(words, 4), state(words[7]));
                    case "disconnect" -> ClientPlayConnectionEvents.DISCONNECT.invoker()
                            .onPlayDisconnect(new class_634(), class_310.method_1551());
                    default -> {
                        if (words[0].startsWith("/")) {
                            // Only the leading slash is dropped; the dispatcher splits the rest
                            // into words itself.
                            dispatcher.execute(line.trim().substring(1), source);
                        }
                    }
                }
            } catch (CommandSyntaxException | IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("error: " + e.getMessage());
            }
            // Rendered even after a caught error, so each line of input is followed by one frame
            // line.
            renderFrame(world, player);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /**
     * Reads three consecutive words from index first as x, y and z; /fill calls it at 1 and at 4
     * for its two corners.
     */
    private static class_2338 pos(String[] words, int first) {
        return new class_2338(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
                Integer.parseInt(words[first + 2]));
    }

    /** A block by name, such as {@code stone} or {@code cobblestone_wall[north=low,south=low]}. */
    private static class_2680 state(String text) {
        // "cobblestone_wall[north=low,south=low]" splits into cobblestone_wall, north, low, south,
        // low; String.split drops the empty piece after the closing bracket.
        String[] parts = text.split("[\\[\\],=]");
        class_2248 block = class_2246.byName(parts[0]);
        // An unknown name becomes an IllegalArgumentException, which main catches and prints.
        if (block == null) {
            throw new IllegalArgumentException("Unknown block: " + parts[0]);
        }
        class_2680 state = block.method_9564();
        // Takes the parts in side/shape pairs from index 1. In the example above, i is 1 and then
        // 3, and the loop stops at 5 because 6 is not below 5. A bare name keeps the default
        // state, and a last side with no shape is skipped.
        for (int i = 1; i + 1 < parts.length; i += 2) {
            state = state.with(WALL_SIDES.get(parts[i]), WALL_SHAPES.get(parts[i + 1]));
        }
        return state;
    }

    private static void fill(class_3218 world, class_2338 a, class_2338 b, class_2680 state) {
        // Each bound is the min or max of the two corners, so the corners may come in any order.
        // Bounds are inclusive, so 0 0 0 to 1 1 1 sets 8 blocks.
        for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++) {
            for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++) {
                for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++) {
                    world.method_8501(new class_2338(x, y, z), state);
                }
            }
        }
    }

    /** Fires the two render events with the camera at the player, then prints what was drawn. */
    private static void renderFrame(class_3218 world, class_3222 player) {
        class_2338 at = player.method_24515();
        class_11658 state = new class_11658();
        // The camera position is the player's block coordinates as doubles, the same coordinates
        // the blocks use.
        state.field_63082.field_63078 = new class_243(at.method_10263(), at.method_10264(), at.method_10260());
        class_4597 consumers = new class_4597();
        WorldRenderContext context = new WorldRenderContext(state, new class_4587(), consumers);
        // The device's draw list builds up across frames, so it is cleared before the events fire
        // and the printed passes are this frame's only.
        List<RenderPass.Draw> draws = RenderSystem.getDevice().draws();
        draws.clear();
        // Both events share one context and one consumer set, with BEFORE_TRANSLUCENT first, so
        // the printed layers hold what either handler added.
        WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().render(context);
        WorldRenderEvents.END_MAIN.invoker().render(context);

        StringBuilder frame = new StringBuilder("frame:");
        // One entry per layer gives its vertex count and the min and max corners of what it drew.
        consumers.layers().forEach((layer, drawn) -> frame.append(' ').append(layer).append(' ')
                .append(drawn.vertices).append(" vertices ").append(drawn.min.toString(NUMBER)).append("..")
                .append(drawn.max.toString(NUMBER)).append(';'));
        // One index count per render pass, then the world's block count after this line's changes.
        frame.append(" passes drew ").append(draws.stream().map(RenderPass.Draw::indexCount).toList())
                .append(" indices; world holds ").append(world.blockCount()).append(" blocks");
        System.out.println(frame);
    }
}
