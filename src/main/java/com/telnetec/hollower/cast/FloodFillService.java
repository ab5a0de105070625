package com.telnetec.hollower.cast;

import com.telnetec.hollower.selection.SelectionBox;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2544;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3736;
import net.minecraft.class_4778;
import net.minecraft.class_8170;
import net.minecraft.class_8923;

/**
 * Flood-fill cast service for visibility-based block highlighting.
 *
 * <p>This {@code final} utility class holds <strong>no state</strong> — each call to
 * {@link #castVisibleBlocks(class_3218, SelectionBox, class_2338, int)}
 * is independent and reads from {@link HollowerCastState} to skip already-highlighted
 * blocks. The class is {@code final} with a {@code private} constructor to enforce the
 * stateless utility pattern.</p>
 *
 * <p>The algorithm uses Breadth-First Search (BFS) to spread visibility
 * through air and transparent blocks, while making solid blocks visible. This ensures caves,
 * tunnels, and open spaces are properly highlighted while internal structure remains hidden.</p>
 *
 * <p><strong>Visibility Rules:</strong></p>
 * <ul>
 *   <li>Air and other non-solid blocks are traversed by the fill</li>
 *   <li>See-through blocks (glass, leaves) always let visibility pass</li>
 *   <li>Between other blocks, Minecraft's shape-based culling decides whether visibility passes</li>
 *   <li>Closed wall segments block visibility</li>
 *   <li>Solid blocks are made visible but visibility does NOT pass through them</li>
 *   <li>Only blocks within the selection bounds are considered</li>
 * </ul>
 */
public final class FloodFillService {

    private FloodFillService() {
    }

    /**
     * Finds all visible blocks starting from a position, spreading through traversable blocks.
     * Blocks highlighted by previous casts are skipped.
     *
     * <p>Every traversable neighbour the fill can pass into is queued, and made visible
     * (together with its support column) if it is not air. Every other non-air neighbour
     * is made visible; for walls, all of their non-air neighbours become visible as well,
     * and up to {@code maxCastLength} non-air blocks behind the neighbour, in the direction
     * the fill reached it from, are also made visible.</p>
     *
     * <p><strong>Bounds Checking:</strong> Only blocks within the selection bounds are
     * considered.</p>
     *
     * @param level         The level around the selection.
     * @param selection     The selection box.
     * @param startPos      Starting position for the flood-fill; if it is not traversable,
     *                      the result is empty.
     * @param maxCastLength How many non-air blocks behind a solid neighbour, along the fill
     *                      direction, are also made visible. {@code 0} or less disables this.
     * @return Set of visible block positions (the cast result).
     */
    public static LongSet castVisibleBlocks(class_3218 level, SelectionBox selection,
                                            class_2338 startPos, int maxCastLength) {
        LongSet visibleBlocks = new LongOpenHashSet();

        // The start is tested only for traversability, not against the selection. It is not added
        // to the result itself; a non-air start becomes visible only if the fill later passes back
        // into it.
        if (!isTraversable(level, startPos)) {
            return visibleBlocks;
        }

        // Already-highlighted blocks from previous casts
        LongSet alreadyHighlighted = HollowerCastState.getHighlightedBlocks();

        // Visitation tracker for BFS (mutable set to avoid re-queueing)
        LongSet visitedTraversable = new LongOpenHashSet();
        // The start is marked visited before the loop, so a neighbour leading back to it never
        // queues it again. Each position enters the queue at most once, which bounds the loop.
        Deque<class_2338> queue = new ArrayDeque<>();
        visitedTraversable.add(startPos.method_10063());
        queue.addLast(startPos.method_10062());

        // The FIFO queue gives breadth-first order. The result does not depend on that order,
        // since each decision uses only the current block and one neighbour.
        while (!queue.isEmpty()) {
            class_2338 current = queue.removeFirst();
            class_2680 currentState = level.method_8320(current);

            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = current.method_10093(direction);

                // Neighbours outside the box are neither queued nor made visible, which keeps the
                // fill inside the selection.
                if (!selection.contains(neighbor)) {
                    continue;
                }

                long neighborLong = neighbor.method_10063();

                // Skip already-highlighted blocks from previous casts
                if (alreadyHighlighted.contains(neighborLong)) {
                    // Highlighted blocks are skipped before any other check. Even a see-through or
                    // non-solid block from an earlier cast therefore stops this fill like a wall,
                    // and this branch does not add it again.
                    continue;
                }

                class_2680 neighborState = level.method_8320(neighbor);
                handleNeighbor(level, selection, current, currentState, neighbor, neighborState,
                        neighborLong, direction, maxCastLength, visitedTraversable, visibleBlocks, queue);
            }
        }

        // Every position in the result is non-air and inside the selection. The wall-neighbour,
        // support and behind scans do not consult earlier casts, so the result can still overlap
        // them.
        return visibleBlocks;
    }

    private static void handleNeighbor(class_3218 level, SelectionBox selection,
                                       class_2338 current, class_2680 currentState,
                                       class_2338 neighbor, class_2680 neighborState,
                                       long neighborLong, class_2350 direction,
                                       int maxCastLength,
                                       LongSet visitedTraversable,
                                       LongSet visibleBlocks,
                                       Deque<class_2338> queue) {
        // A traversable neighbour the fill cannot pass into falls through to the solid path. It is
        // made visible but never queued.
        boolean canPass = canFloodPassThrough(level, current, currentState, neighbor, neighborState, direction);
        if (isTraversable(neighborState) && canPass) {
            handleTraversableNeighbor(level, selection, neighbor, neighborState, neighborLong,
                    visitedTraversable, visibleBlocks, queue);
            return;
        }

        handleSolidNeighbor(level, selection, current, currentState, neighbor, neighborState, neighborLong,
                direction, maxCastLength, visibleBlocks);
    }

    private static void handleTraversableNeighbor(class_3218 level, SelectionBox selection,
                                                  class_2338 neighbor, class_2680 neighborState,
                                                  long neighborLong,
                                                  LongSet visitedTraversable,
                                                  LongSet visibleBlocks,
                                                  Deque<class_2338> queue) {
        // Make traversable block and its support column visible
        if (!neighborState.method_26215()) {
            addBlockWithSupport(level, selection, neighbor, neighborState, visibleBlocks);
        }

        // A non-air block is recorded on every approach but queued only on the first. The visited
        // set, not the result, controls the queue.
        if (visitedTraversable.add(neighborLong)) {
            queue.addLast(neighbor.method_10062());
        }
    }

    private static void handleSolidNeighbor(class_3218 level, SelectionBox selection,
                                            class_2338 current, class_2680 currentState,
                                            class_2338 neighbor, class_2680 neighborState,
                                            long neighborLong, class_2350 direction,
                                            int maxCastLength,
                                            LongSet visibleBlocks) {
        // Air only arrives here when the pass was refused, for example out of a closed wall
        // segment. Air is never added to the result.
        if (neighborState.method_26215()) {
            return;
        }

        addBlockWithSupport(level, selection, neighbor, neighborState, visibleBlocks);
        if (neighborState.method_26204() instanceof class_2544) {
            addAllWallNeighbors(level, selection, neighbor, visibleBlocks);
        }
        // This runs for every non-air blocker, walls included. Example: with maxCastLength 2, a
        // blocker at x=5 reached while moving east also adds x=6 and x=7 if both are non-air.
        addBlocksBehindPassThrough(level, selection, neighbor, direction,
                maxCastLength, visibleBlocks);
    }

    /**
     * Makes every non-air neighbour of a wall block that lies inside the selection visible.
     */
    private static void addAllWallNeighbors(class_3218 level, SelectionBox selection,
                                            class_2338 wallPos, LongSet visibleBlocks) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 adjacent = wallPos.method_10093(direction);
            // Wall neighbours are added without their support column and without checking earlier
            // casts.
            if (selection.contains(adjacent) && !level.method_8320(adjacent).method_26215()) {
                visibleBlocks.add(adjacent.method_10063());
            }
        }
    }

    /**
     * Determines whether flood-fill can pass directly between two adjacent blocks.
     *
     * <p>If either block is see-through, the fill always continues. Closed wall segments
     * are treated as blockers regardless of their shape data.</p>
     *
     * <p>Otherwise, Minecraft's directional shape occlusion is used to decide whether
     * the shared face blocks progress.</p>
     */
    private static boolean canFloodPassThrough(class_3218 level,
                                               class_2338 current, class_2680 currentState,
                                               class_2338 neighbor, class_2680 neighborState,
                                               class_2350 direction) {
        // See-through is tested first, so glass or leaves beside a closed wall segment still let
        // the fill pass. Swapping the two checks would block it.
        if (isSeeThrough(currentState) || isSeeThrough(neighborState)) {
            return true;
        }
        if (isClosedWallSegment(level, current, currentState)
                || isClosedWallSegment(level, neighbor, neighborState)) {
            return false;
        }
        class_265 currentShape = currentState.method_26220(level, current);
        class_265 neighborShape = neighborState.method_26220(level, neighbor);
        // The result is negated: when the two shapes occlude their shared face in this direction,
        // that face stops the fill.
        return !class_259.method_1080(currentShape, neighborShape, direction);
    }

    /**
     * Checks whether a block is a closed wall segment — a wall that is capped on top
     * (by another wall or a block with a sturdy bottom face) and connects either on both
     * its north and south sides or on both its east and west sides.
     *
     * <p>Closed wall segments are treated as solid for flood-fill traversal.</p>
     */
    private static boolean isClosedWallSegment(class_3218 level, class_2338 pos, class_2680 state) {
        if (!(state.method_26204() instanceof class_2544)) {
            return false;
        }

        class_2338 abovePos = pos.method_10084();
        class_2680 aboveState = level.method_8320(abovePos);
        // Another wall above counts as a cap even when it has no sturdy bottom face.
        boolean cappedOnTop = aboveState.method_26204() instanceof class_2544
                || aboveState.method_26206(level, abovePos, class_2350.field_11033);
        if (!cappedOnTop) {
            return false;
        }

        // Only two sides from the same pair close a segment. A wall connected on one side, or on
        // one side from each pair, stays open.
        boolean northSouthConnected = state.method_11654(class_2544.field_55816) != class_4778.field_22178
                && state.method_11654(class_2544.field_55817) != class_4778.field_22178;
        boolean eastWestConnected = state.method_11654(class_2544.field_55815) != class_4778.field_22178
                && state.method_11654(class_2544.field_55818) != class_4778.field_22178;

        return northSouthConnected || eastWestConnected;
    }

    /**
     * Checks whether a block is traversable during flood-fill.
     *
     * <p>Traversable blocks are:
     * <ul>
     *   <li>Air blocks</li>
     *   <li>See-through blocks (glass, leaves, etc.)</li>
     *   <li>Other non-solid blocks</li>
     * </ul>
     *
     * <p>Solid blocks are NOT traversable and will stop the flood-fill,
     * but they are made visible if adjacent to a traversable block.</p>
     *
     * @param level The level to check against.
     * @param pos   Position to check.
     * @return {@code true} if the block is traversable, {@code false} if it is solid.
     */
    private static boolean isTraversable(class_3218 level, class_2338 pos) {
        return isTraversable(level.method_8320(pos));
    }

    private static boolean isTraversable(class_2680 state) {
        return state.method_26215() || isSeeThrough(state) || !state.method_26216();
    }

    private static boolean isSeeThrough(class_2680 state) {
        // Air is excluded so that a step between two air blocks still goes through the wall and
        // shape checks instead of passing unconditionally.
        return !state.method_26215()
                && (state.method_26204() instanceof class_8923 || state.method_26204() instanceof class_2397);
    }

    private static boolean needsSupportBlock(class_2680 state) {
        return state.method_26204() instanceof class_2346
                || state.method_26204() instanceof class_2323
                || state.method_26204() instanceof class_3736
                || state.method_26204() instanceof class_8170;
    }

    /**
     * Adds a block and, if it needs support, the non-air blocks below it that hold it up.
     *
     * @param level         The level.
     * @param selection     The selection box.
     * @param pos           Position of the block to add.
     * @param state         Block state.
     * @param visibleBlocks Set to add blocks to.
     */
    private static void addBlockWithSupport(class_3218 level, SelectionBox selection,
                                             class_2338 pos, class_2680 state,
                                             LongSet visibleBlocks) {
        visibleBlocks.add(pos.method_10063());

        if (!needsSupportBlock(state)) {
            return;
        }

        // Walk downward, stopping at air or at the first block that needs no support itself
        class_2338 current = pos.method_10074();
        // Example: a block at y=10 that needs support, another at y=9, and one at y=8 that needs
        // none. Then y=10, 9 and 8 are added and the walk stops. It also stops at air or the
        // selection edge.
        while (selection.contains(current)) {
            class_2680 belowState = level.method_8320(current);
            if (belowState.method_26215()) {
                break;
            }

            visibleBlocks.add(current.method_10063());

            if (!needsSupportBlock(belowState)) {
                break;
            }

            current = current.method_10074();
        }
    }

    /**
     * Makes up to {@code maxCastLength} blocks behind a solid block visible, continuing in
     * the direction the fill reached it from. Stops at air or at the selection bounds.
     */
    private static void addBlocksBehindPassThrough(class_3218 level, SelectionBox selection,
                                                    class_2338 passThroughBlock,
                                                    class_2350 cameFromDirection,
                                                    int maxCastLength,
                                                    LongSet visibleBlocks) {
        if (maxCastLength <= 0) {
            return;
        }

        class_2338 scan = passThroughBlock;
        // The first step already moves one block past the blocker, so the blocker itself does not
        // count against maxCastLength.
        for (int step = 0; step < maxCastLength; step++) {
            scan = scan.method_10093(cameFromDirection);
            if (!selection.contains(scan)) {
                break;
            }

            class_2680 state = level.method_8320(scan);
            if (state.method_26215()) {
                break;
            }

            visibleBlocks.add(scan.method_10063());
        }
    }

}
