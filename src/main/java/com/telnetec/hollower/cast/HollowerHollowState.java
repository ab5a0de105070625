package com.telnetec.hollower.cast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * State for hollow operation undo history.
 *
 * <p>This static holder manages the undo history for hollow operations, storing the
 * block state data needed to reverse hollow operations. Multiple undos
 * can be performed in sequence, reverting hollow operations in LIFO order.</p>
 *
 * <p>All access is synchronized via the {@code synchronized} modifier on all public
 * methods so the history can be used from more than one thread.</p>
 */
public final class HollowerHollowState {
    private HollowerHollowState() {
    }

    /** Stack of hollow operation undos (original block state per position). */
    private static final List<HashMap<class_2338, class_2680>> hollowHistory = new ArrayList<>();

    /** World of each hollow operation, parallel to {@link #hollowHistory}. */
    private static final List<class_3218> hollowWorlds = new ArrayList<>();

    /**
     * Adds a new hollow operation undo to the history.
     *
     * @param world   World the blocks were removed from
     * @param undoMap Map of block positions to their original block states
     */
    public static synchronized void addHollowUndo(class_3218 world, HashMap<class_2338, class_2680> undoMap) {
        // The two lists are parallel. Every add and remove must touch both, so index i in each
        // describes the same operation.
        hollowHistory.add(undoMap);
        hollowWorlds.add(world);
    }

    /**
     * Gets the world of the most recent hollow operation, where its undo must restore the blocks.
     *
     * @return The world of the last hollow operation, or {@code null} if no hollow operations exist.
     */
    public static synchronized class_3218 getUndoWorld() {
        // Read this before undoHollow, which discards the world entry along with the block map.
        return hollowWorlds.isEmpty() ? null : hollowWorlds.get(hollowWorlds.size() - 1);
    }

    /**
     * Retrieves and removes the most recent hollow operation undo.
     *
     * @return The block state map for the last hollow operation, or {@code null} if no hollow
     *         operations exist.
     */
    public static synchronized HashMap<class_2338, class_2680> undoHollow() {
        if (!hollowHistory.isEmpty()) {
            // The world entry is dropped in step with its block map. An empty history returns null
            // and leaves both lists untouched.
            hollowWorlds.remove(hollowWorlds.size() - 1);
            return hollowHistory.remove(hollowHistory.size() - 1);
        }
        return null;
    }

    /**
     * Checks if hollow operation undo history is available.
     *
     * @return {@code true} if there are hollow operations to undo, {@code false} otherwise.
     */
    public static synchronized boolean hasHollowUndo() {
        return !hollowHistory.isEmpty();
    }

    /**
     * Clears all hollow operation undo history.
     */
    public static synchronized void clear() {
        hollowHistory.clear();
        hollowWorlds.clear();
    }
}
