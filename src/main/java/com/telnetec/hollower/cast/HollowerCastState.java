package com.telnetec.hollower.cast;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;

/**
 * State for individual cast operation highlights.
 *
 * <p>This static holder manages the list of individual cast operations, allowing multiple
 * separate cast previews to be shown simultaneously (overlapping display), which are
 * undone in reverse order. The highlights are cleared on disconnect via
 * {@link com.telnetec.hollower.HollowerClient}.</p>
 *
 * <p>Methods that touch the cast list are {@code synchronized}, and the dirty flag is
 * {@code volatile}, so the state can be used from more than one thread.</p>
 */
public final class HollowerCastState {
    private HollowerCastState() {
    }

    /** Ordered list of individual cast operations (each as a separate set). */
    private static final List<LongSet> casts = new ArrayList<>();

    /** Dirty flag — set on {@link #addCast}, {@link #undoCast} and {@link #clear}, cleared by the renderer. */
    private static volatile boolean dirty = false;

    /**
     * Gets the union of all currently highlighted blocks.
     *
     * @return Combined set of all highlighted block positions (as longs).
     */
    public static synchronized LongSet getHighlightedBlocks() {
        // This returns a new set on each call, so callers may change it freely. A block in several
        // overlapping casts appears once, and the cost grows with the total size of all casts.
        LongSet union = new LongOpenHashSet();
        for (LongSet set : casts) {
            union.addAll(set);
        }
        return union;
    }

    /**
     * Adds a new cast operation (overlapping display).
     *
     * @param blocks The set of block positions in this cast operation.
     */
    public static synchronized void addCast(LongSet blocks) {
        // The set is kept as given, not copied, so later changes by the caller alter this cast and
        // the next rebuild.
        casts.add(blocks);
        dirty = true;
    }

    /**
     * Removes the most recent cast operation.
     *
     * @return The block set that was removed, or {@code null} if no cast operations exist.
     */
    public static synchronized LongSet undoCast() {
        if (!casts.isEmpty()) {
            // Only the newest cast is removed, which gives last-in-first-out undo. An empty
            // history returns null without marking the state dirty.
            LongSet removed = casts.remove(casts.size() - 1);
            dirty = true;
            return removed;
        }
        return null;
    }

    /**
     * Clears all highlighted blocks and cast history.
     */
    public static synchronized void clear() {
        casts.clear();
        dirty = true;
    }

    /** Returns whether the cast VBO needs rebuilding. */
    public static boolean isDirty() {
        return dirty;
    }

    /** Marks the VBO as up to date. Called by the renderer before rebuilding, so a change made meanwhile still counts. */
    public static void clearDirty() {
        dirty = false;
    }

    /**
     * Checks if any highlights are currently displayed.
     *
     * @return {@code true} if no cast operation exists, {@code false} otherwise.
     */
    public static boolean isEmpty() {
        return casts.isEmpty();
    }
}
