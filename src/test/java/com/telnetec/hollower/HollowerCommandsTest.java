/*
 * Runs the /hollower commands through a dispatcher filled by the mod's registration event, as a
 * dedicated server would. The player is the command source, and every message it receives is
 * collected in order. Each test gets a new instance, so the world, player, messages and dispatcher
 * start fresh. The cast, hollow and selection states are static, so they are cleared by hand. The
 * world is stone from (0, 0, 0) to (6, 6, 6) with a pocket from (2, 2, 2) to (4, 4, 4), and the
 * player stands at its centre. Results are read from the last message, from single blocks and from
 * the world's block count.
 */
package com.telnetec.hollower;

import static com.telnetec.hollower.TestWorlds.fill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.telnetec.hollower.cast.HollowerCastState;
import com.telnetec.hollower.cast.HollowerHollowState;
import com.telnetec.hollower.selection.HollowerSelectionState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /hollower commands, run as the server runs them, in a 7x7x7 stone box with a 3x3x3 air pocket. */
class HollowerCommandsTest {
    /**
     * After setup this world holds 343 − 27 = 316 blocks, which the block-count assertions below
     * start from.
     */
    private final class_3218 world = new class_3218();
    private final class_3222 player = new class_3222(new class_2338(3, 3, 3));
    private final List<String> messages = new ArrayList<>();
    /**
     * Declared after player and messages because sourceIn reads player when it builds the source;
     * placed above it, the source would get a null player.
     */
    private final class_2168 source = sourceIn(world, 2);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    @BeforeAll
    static void loadMod() {
        new Hollower().onInitialize();
    }

    @BeforeEach
    void startServer() {
        HollowerCastState.clear();
        HollowerHollowState.clear();
        HollowerSelectionState.clear();
        // Registers into this instance's dispatcher, with the DEDICATED environment.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        fill(world, 0, 0, 0, 6, 6, 6, class_2246.STONE);
        fill(world, 2, 2, 2, 4, 4, 4, class_2246.field_10124);
    }

    /** The player as a command source in the given world, with the given permission level. */
    private class_2168 sourceIn(class_3218 playerWorld, int permissionLevel) {
        return new class_2168(playerWorld, player, permissionLevel,
                text -> messages.add(text.getString()), text -> messages.add("error: " + text.getString()));
    }

    /**
     * Prefixes "hollower " and returns the newest message. A command that sends nothing returns an
     * older message, or throws IndexOutOfBoundsException when there is none yet.
     */
    private String run(String command) throws CommandSyntaxException {
        dispatcher.execute("hollower " + command, source);
        return messages.get(messages.size() - 1);
    }

    /**
     * The corners of the selection are set by moving the player, so it covers the whole 7×7×7 box.
     * The player is then put back in the pocket, where cast needs them to stand.
     */
    private void select() throws CommandSyntaxException {
        player.setBlockPos(new class_2338(0, 0, 0));
        run("pos1");
        player.setBlockPos(new class_2338(6, 6, 6));
        run("pos2");
        player.setBlockPos(new class_2338(3, 3, 3));
    }

    private boolean isStone(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204() == class_2246.STONE;
    }

    @Test
    void pos1AndPos2SetTheCornersAndTellTheVolume() throws CommandSyntaxException {
        player.setBlockPos(new class_2338(6, 0, 6));
        assertEquals("[Hollower] First pos set to (6, 0, 6)", run("pos1"));
        player.setBlockPos(new class_2338(0, 6, 0));
        // 7 × 7 × 7 = 343, counted inclusively from corners given in either order.
        assertEquals("[Hollower] Second pos set to (0, 6, 0) (343 blocks)", run("pos2"));
    }

    @Test
    void unselectForgetsTheSelection() throws CommandSyntaxException {
        select();
        assertEquals("[Hollower] Cleared active selection.", run("unselect"));
        assertEquals("error: [Hollower] Selection is incomplete. Use /hollower pos1 and /hollower pos2 first.",
                run("cast"));
    }

    @Test
    void castCountsTheBlocksVisibleFromThePocket() throws CommandSyntaxException {
        select();
        // 54 is six 3×3 stone faces, each touching one side of the pocket.
        assertEquals("[Hollower] Cast complete: 54 visible blocks found.", run("cast"));
    }

    @Test
    void castWithDepthAlsoCountsTheBlocksBehind() throws CommandSyntaxException {
        select();
        // Depth 1 adds the next 3×3 layer behind each face, 54 + 54 = 108.
        assertEquals("[Hollower] Cast complete: 108 visible blocks found.", run("cast 1"));
    }

    @Test
    void undocastDropsTheLastCast() throws CommandSyntaxException {
        select();
        run("cast");
        // Undoing the only cast leaves nothing for hollow to work on.
        assertEquals("[Hollower] Undid last cast (54 blocks)", run("undocast"));
        assertEquals("error: [Hollower] No casted blocks found. Use /hollower cast first.", run("hollow"));
    }

    @Test
    void clearDropsEveryCast() throws CommandSyntaxException {
        select();
        run("cast");
        run("cast 1");
        assertEquals("[Hollower] Cleared all cast in active selection.", run("clear"));
        // After clear, undocast gives the same refusal as when nothing was ever cast.
        assertEquals("error: [Hollower] All casts have already been undone.", run("undocast"));
    }

    @Test
    void hollowRemovesTheHiddenBlocksAndKeepsTheVisibleOnes() throws CommandSyntaxException {
        // (7, 3, 3) lies outside the selection, whose far corner is (6, 6, 6).
        world.method_8501(new class_2338(7, 3, 3), class_2246.STONE.method_9564());
        select();
        run("cast");
        // 262 = 316 stone blocks in the box minus the 54 visible ones.
        assertEquals("[Hollower] Hollowed 262 blocks. Use /hollower undo to restore.", run("hollow"));
        assertFalse(isStone(0, 0, 0));
        assertTrue(isStone(1, 3, 3));
        assertTrue(isStone(7, 3, 3));
        // The 54 visible blocks remain, plus the one outside the box.
        assertEquals(54 + 1, world.blockCount());
    }

    @Test
    void undoPutsTheHollowedBlocksBackInTheWorldTheyCameFrom() throws CommandSyntaxException {
        select();
        run("cast");
        run("hollow");
        class_3218 nether = new class_3218();
        // Undo is run by a source in another world. The blocks still return to the world that was
        // hollowed, and that world gets back all 54 + 262 = 316.
        dispatcher.execute("hollower undo", sourceIn(nether, 2));
        assertEquals("[Hollower] Restored 262 blocks from last hollow operation.", messages.get(messages.size() - 1));
        assertTrue(isStone(0, 0, 0));
        assertEquals(343 - 27, world.blockCount());
        assertEquals(0, nether.blockCount());
    }

    @Test
    void commandsRefuseWhatTheyCannotDo() throws CommandSyntaxException {
        // At permission level 0, the hollow node cannot be used, so the dispatcher throws instead
        // of sending a message.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("hollower hollow", sourceIn(world, 0)));

        String incomplete = "error: [Hollower] Selection is incomplete. Use /hollower pos1 and /hollower pos2 first.";
        assertEquals(incomplete, run("cast"));
        assertEquals(incomplete, run("hollow"));
        assertEquals("error: [Hollower] No hollow operation to undo.", run("undo"));
        assertEquals("error: [Hollower] All casts have already been undone.", run("undocast"));
        // -1 is below the depth argument's minimum and fails while parsing, before the command
        // runs.
        assertThrows(CommandSyntaxException.class, () -> run("cast -1"));

        select();
        assertEquals("error: [Hollower] No casted blocks found. Use /hollower cast first.", run("hollow"));
        player.setBlockPos(new class_2338(7, 3, 3));
        // (7, 3, 3) is outside the box, so the cast is refused.
        assertEquals("error: [Hollower] Cast failed: you must stand inside the selection box.", run("cast"));

        player.setBlockPos(new class_2338(3, 3, 3));
        // Once the whole box is refilled with the pocket's block, the cast finds nothing, so
        // hollow has nothing to remove.
        fill(world, 0, 0, 0, 6, 6, 6, class_2246.field_10124);
        run("cast");
        assertEquals("error: [Hollower] No blocks to hollow in selection.", run("hollow"));
    }
}
