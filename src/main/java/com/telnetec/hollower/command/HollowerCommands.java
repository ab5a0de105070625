/*
 * Defines the /hollower command tree and the handlers behind it, all working on shared state kept
 * elsewhere: the selection corners, the cast highlight set and the hollow undo record. The
 * expected flow is pos1 and pos2 to mark a box, then cast from inside it to mark the blocks to
 * keep, then hollow to replace every other non-air block in the box, and undo to restore them.
 * Setting a corner or unselecting drops the existing casts. On success a handler sends colored
 * feedback and returns 1 or a block count; when it refuses, it returns 0.
 */
package com.telnetec.hollower.command;

import com.telnetec.hollower.cast.FloodFillService;
import com.telnetec.hollower.cast.HollowerCastState;
import com.telnetec.hollower.cast.HollowerHollowState;
import com.telnetec.hollower.selection.HollowerSelectionState;
import com.telnetec.hollower.selection.SelectionBox;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_7157;

/** Registers and executes all /hollower commands and subcommands. */
public final class HollowerCommands {
    private HollowerCommands() {
    }

    /** Register the /hollower command tree with the server command dispatcher. */
    public static void register(CommandDispatcher<class_2168> dispatcher,
                               class_7157 registryAccess,
                               class_2170.class_5364 environment) {
        // The requires() check sits on the root, so every subcommand needs the source to pass the
        // level-2 permission check.
        dispatcher.register(class_2170.method_9247("hollower")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("pos1")
                .executes(ctx -> setSelectionPos(ctx.getSource(), true)))
            .then(class_2170.method_9247("pos2")
                .executes(ctx -> setSelectionPos(ctx.getSource(), false)))
            .then(class_2170.method_9247("unselect")
                .executes(ctx -> clearSelection(ctx.getSource())))
            .then(class_2170.method_9247("cast")
                .executes(ctx -> castSelection(ctx.getSource(), 0))
                .then(class_2170.method_9244("depth", IntegerArgumentType.integer(0))
                    .executes(ctx -> castSelection(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "depth")))))
            .then(class_2170.method_9247("undocast")
                .executes(ctx -> undoCast(ctx.getSource())))
            .then(class_2170.method_9247("hollow")
                .executes(ctx -> hollowSelection(ctx.getSource())))
            .then(class_2170.method_9247("undo")
                .executes(ctx -> undoHollow(ctx.getSource())))
            .then(class_2170.method_9247("clear")
                .executes(ctx -> clearCast(ctx.getSource()))));
    }

    /** Remove every non-air block in the selection that is not cast-highlighted, recording it for undo. */
    private static int hollowSelection(class_2168 source) throws CommandSyntaxException {
        Optional<SelectionBox> selectionOptional = HollowerSelectionState.getSelectionBox();
        if (selectionOptional.isEmpty()) {
            source.method_9213(errorFeedback("Selection is incomplete. Use /hollower pos1 and /hollower pos2 first."));
            return 0;
        }
        if (HollowerCastState.isEmpty()) {
            source.method_9213(errorFeedback("No casted blocks found. Use /hollower cast first."));
            return 0;
        }

        SelectionBox selection = selectionOptional.get();
        class_3218 world = source.method_9225();

        LongSet highlighted = HollowerCastState.getHighlightedBlocks();
        HashMap<class_2338, class_2680> undoMap = new HashMap<>();

        // Bounds are inclusive on every axis, so a 3x3x3 selection visits 27 positions. For
        // example, if 10 of them are highlighted and 5 are air, 12 are queued for removal.
        for (int x = selection.min().method_10263(); x <= selection.max().method_10263(); x++) {
            for (int y = selection.min().method_10264(); y <= selection.max().method_10264(); y++) {
                for (int z = selection.min().method_10260(); z <= selection.max().method_10260(); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // The highlight set holds packed long keys, so each position is packed the
                    // same way before the lookup.
                    long key = pos.method_10063();

                    if (!highlighted.contains(key)) {
                        class_2680 state = world.method_8320(pos);
                        if (!state.method_26215()) {
                            undoMap.put(pos, state);
                        }
                    }
                }
            }
        }

        // When the scan finds nothing, no block is changed and no undo entry is recorded.
        if (undoMap.isEmpty()) {
            source.method_9213(errorFeedback("No blocks to hollow in selection."));
            return 0;
        }

        // Blocks are changed only after the whole scan has finished, so the undo map holds the
        // states that were read before any block was touched.
        for (class_2338 pos : undoMap.keySet()) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }

        // The world is stored with the map so that a later undo writes back to this same world.
        HollowerHollowState.addHollowUndo(world, undoMap);
        source.method_9226(() -> feedback("Hollowed " + String.format(Locale.US, "%,d", undoMap.size()) + " blocks. Use /hollower undo to restore."), false);
        return 1;
    }

    /** Restore all blocks from the most recent hollow operation. */
    private static int undoHollow(class_2168 source) throws CommandSyntaxException {
        // The world comes from the stored undo record rather than from the command source, which
        // pairs the restore with the world where the hollowing happened.
        class_3218 world = HollowerHollowState.getUndoWorld();
        HashMap<class_2338, class_2680> undoMap = HollowerHollowState.undoHollow();
        if (undoMap == null || undoMap.isEmpty()) {
            source.method_9213(errorFeedback("No hollow operation to undo."));
            return 0;
        }

        // Each saved state is written back first, and then method_8408 is called with that state's
        // block at the same position.
        undoMap.forEach((pos, state) -> {
            world.method_8501(pos, state);
            world.method_8408(pos, state.method_26204());
        });

        source.method_9226(() -> feedback("Restored " + String.format(Locale.US, "%,d", undoMap.size()) + " blocks from last hollow operation."), false);
        return 1;
    }

    /** Remove all cast highlighting within the active selection. Does not clear selection bounds. */
    private static int clearCast(class_2168 source) throws CommandSyntaxException {
        // Only the cast highlights are cleared. The selection corners stay, so a new cast can
        // follow at once.
        HollowerCastState.clear();
        source.method_9226(() -> feedback("Cleared all cast in active selection."), false);
        return 1;
    }

    /** Remove the active selection. Also clears any highlighting. */
    private static int clearSelection(class_2168 source) throws CommandSyntaxException {
        HollowerCastState.clear();
        HollowerSelectionState.clear();
        source.method_9226(() -> feedback("Cleared active selection."), false);
        return 1;
    }

    /** Write source player's current block position as selection corner pos1 or pos2. */
    private static int setSelectionPos(class_2168 source, boolean firstPos) throws CommandSyntaxException {
        class_2338 pos = source.method_9207().method_24515();
        if (firstPos) {
            HollowerSelectionState.setPos1(pos);
            // The existing casts are dropped because they were flooded inside the previous bounds.
            HollowerCastState.clear();
            source.method_9226(() -> feedback("First pos set to (" + formatPos(pos) + ")" + selectionVolumeSuffix()), false);
        } else {
            HollowerSelectionState.setPos2(pos);
            HollowerCastState.clear();
            source.method_9226(() -> feedback("Second pos set to (" + formatPos(pos) + ")" + selectionVolumeSuffix()), false);
        }
        return 1;
    }

    /** Flood-fill cast from player position within selection; highlight all visible blocks. */
    private static int castSelection(class_2168 source, int depth) throws CommandSyntaxException {
        class_2338 playerPos = source.method_9207().method_24515();
        Optional<SelectionBox> selectionOptional = HollowerSelectionState.getSelectionBox();
        if (selectionOptional.isEmpty()) {
            source.method_9213(errorFeedback("Selection is incomplete. Use /hollower pos1 and /hollower pos2 first."));
            return 0;
        }

        SelectionBox selection = selectionOptional.get();
        // The flood starts at the player's position, so that position must lie within the box the
        // flood is confined to.
        if (!selection.contains(playerPos)) {
            source.method_9213(errorFeedback("Cast failed: you must stand inside the selection box."));
            return 0;
        }

        LongSet visibleBlocks =
            FloodFillService.castVisibleBlocks(
                source.method_9225(), selection, playerPos, depth);

        // The result is added as one more cast, which undocast can later remove by itself.
        HollowerCastState.addCast(visibleBlocks);

        source.method_9226(() -> feedback("Cast complete: " + String.format(Locale.US, "%,d", visibleBlocks.size()) + " visible blocks found."), false);
        // The found count becomes the command result, so a cast that finds no blocks returns 0,
        // the same as a refusal.
        return visibleBlocks.size();
    }

    /** Undo the most recent cast operation. */
    private static int undoCast(class_2168 source) {
        LongSet removed = HollowerCastState.undoCast();
        // A null result means there is no cast left to undo.
        if (removed == null) {
            source.method_9213(errorFeedback("All casts have already been undone."));
            return 0;
        }
        source.method_9226(() -> feedback("Undid last cast (" + String.format(Locale.US, "%,d", removed.size()) + " blocks)"), false);
        return removed.size();
    }

    /**
     * Both helpers build the prefix in one color followed by the message. errorFeedback differs
     * only in the color of the message.
     */
    private static class_5250 feedback(String message) {
        return class_2561.method_43470("[Hollower] ")
            .method_27692(class_124.field_1065)
            .method_10852(class_2561.method_43470(message).method_27692(class_124.field_1080));
    }

    private static class_5250 errorFeedback(String message) {
        return class_2561.method_43470("[Hollower] ")
            .method_27692(class_124.field_1065)
            .method_10852(class_2561.method_43470(message).method_27692(class_124.field_1061));
    }

    private static String selectionVolumeSuffix() {
        // The suffix appears only once both corners are set. For example, a volume of 1234567
        // prints " (1,234,567 blocks)", because Locale.US fixes the comma grouping.
        return HollowerSelectionState.getSelectionBox()
            .map(box -> " (" + String.format(Locale.US, "%,d", box.volume()) + " blocks)")
            .orElse("");
    }

    private static String formatPos(class_2338 pos) {
        // Produces plain "x, y, z", for example "10, 64, -3", and the caller wraps it in
        // parentheses.
        return pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }
}
