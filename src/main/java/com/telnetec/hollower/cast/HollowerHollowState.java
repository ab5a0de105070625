package com.telnetec.hollower.cast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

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

    /**
     * Adds a new hollow operation undo to the history.
     *
     * @param undoMap Map of block positions to their original block states
     */
    public static synchronized void addHollowUndo(HashMap<class_2338, class_2680> undoMap) {
        hollowHistory.add(undoMap);
    }

    /**
     * Retrieves and removes the most recent hollow operation undo.
     *
     * @return The block state map for the last hollow operation, or {@code null} if no hollow
     *         operations exist.
     */
    public static synchronized HashMap<class_2338, class_2680> undoHollow() {
        if (!hollowHistory.isEmpty()) {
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
    }
}
