/*
 * Calls FloodFillService.castVisibleBlocks directly and checks which packed position keys come
 * back. The world is stone from (-1, -1, -1) to (9, 5, 5), one block past the selection (0, 0,
 * 0)–(8, 4, 4) on every side. A tunnel of field_10124 runs along y = 2, z = 2 from x = 1 to 4.
 * Each test changes a few blocks and casts from the tunnel's start. The shared cast state is
 * cleared first because one test adds to it.
 */
package com.telnetec.hollower.cast;

import static com.telnetec.hollower.TestWorlds.fill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnetec.hollower.selection.SelectionBox;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2544;
import net.minecraft.class_3218;
import net.minecraft.class_4778;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** FloodFillService's rules, in stone that reaches past the box, with a tunnel from (1, 2, 2) to (4, 2, 2). */
class FloodFillServiceTest {
    private static final SelectionBox SELECTION = new SelectionBox(new class_2338(0, 0, 0), new class_2338(8, 4, 4));
    private static final class_2338 START = new class_2338(1, 2, 2);

    private final class_3218 world = new class_3218();

    @BeforeEach
    void buildWorld() {
        HollowerCastState.clear();
        // Stone past the box gives a cast that crossed the box edge something to find, so the
        // bounds test can show it finds nothing there.
        fill(world, -1, -1, -1, 9, 5, 5, class_2246.STONE);
        fill(world, 1, 2, 2, 4, 2, 2, class_2246.field_10124);
    }

    private LongSet cast(int depth) {
        return FloodFillService.castVisibleBlocks(world, SELECTION, START, depth);
    }

    private static long at(int x, int y, int z) {
        return new class_2338(x, y, z).method_10063();
    }

    @Test
    void glassAndLeavesLetTheFillThrough() {
        // Glass and leaves fill two tunnel cells. Both come back as visible, and the fill passes
        // them to reach the tunnel's stone end at (5, 2, 2).
        world.method_8501(new class_2338(2, 2, 2), class_2246.GLASS.method_9564());
        world.method_8501(new class_2338(3, 2, 2), class_2246.OAK_LEAVES.method_9564());
        LongSet visible = cast(0);
        assertTrue(visible.contains(at(2, 2, 2)) && visible.contains(at(3, 2, 2)));
        assertTrue(visible.contains(at(5, 2, 2)));
    }

    @Test
    void closedWallStopsTheFillAndShowsItsNeighboursWhileAnOpenWallLetsItThrough() {
        class_2338 wall = new class_2338(3, 2, 2);
        world.method_8501(wall, class_2246.COBBLESTONE_WALL.method_9564());
        // A wall in its default state lets the fill through to (5, 2, 2).
        assertTrue(cast(0).contains(at(5, 2, 2)));

        // With north and south set to LOW, the wall stops the fill. It is reported itself,
        // together with the stone beside it, such as (3, 1, 2) and (3, 2, 1).
        world.method_8501(wall, class_2246.COBBLESTONE_WALL.method_9564()
                .with(class_2544.field_55816, class_4778.LOW).with(class_2544.field_55817, class_4778.LOW));
        LongSet visible = cast(0);
        assertFalse(visible.contains(at(5, 2, 2)));
        assertTrue(visible.contains(at(3, 2, 2)) && visible.contains(at(3, 1, 2)) && visible.contains(at(3, 2, 1)));
    }

    @Test
    void blockThatNeedsSupportShowsTheColumnUnderIt() {
        // Sand under the tunnel at (2, 1, 2), with suspicious sand below it, makes the column down
        // to (2, 0, 2) visible; (2, -1, 2) lies outside the box.
        world.method_8501(new class_2338(2, 1, 2), class_2246.SAND.method_9564());
        world.method_8501(new class_2338(2, 0, 2), class_2246.SUSPICIOUS_SAND.method_9564());
        LongSet visible = cast(0);
        assertTrue(visible.contains(at(2, 0, 2)));
        assertFalse(visible.contains(at(2, -1, 2)));
    }

    @Test
    void depthShowsThatManyBlocksBehindASolidOne() {
        // Depth 2 shows (6, 2, 2) and (7, 2, 2) behind the tunnel's end block (5, 2, 2), but not
        // (8, 2, 2), which is three behind.
        LongSet visible = cast(2);
        assertTrue(visible.contains(at(5, 2, 2)) && visible.contains(at(6, 2, 2)) && visible.contains(at(7, 2, 2)));
        assertFalse(visible.contains(at(8, 2, 2)));
        // 18 = 4 tunnel cells × 4 side neighbours, plus the two end blocks (0, 2, 2) and (5, 2,
        // 2).
        assertEquals(18, cast(0).size());
    }

    @Test
    void blocksOfAnEarlierCastAreSkipped() {
        // Once the first result is stored as a cast, the same cast returns none of those blocks
        // again.
        HollowerCastState.addCast(cast(0));
        assertTrue(cast(0).isEmpty());
    }

    @Test
    void startThatIsNotTraversableCastsNothing() {
        world.method_8501(START, class_2246.STONE.method_9564());
        // Filling the start with stone leaves the cast nothing to spread from.
        assertTrue(cast(0).isEmpty());
    }

    @Test
    void nothingOutsideTheBoxIsTouched() {
        // Opens the tunnel to the box's far face at x = 8. Every key returned, even at depth 3,
        // decodes to a position inside the selection.
        fill(world, 1, 2, 2, 8, 2, 2, class_2246.field_10124);
        LongSet visible = cast(3);
        assertFalse(visible.isEmpty());
        visible.forEach((long key) -> assertTrue(SELECTION.contains(new class_2338(
                class_2338.method_10061(key), class_2338.method_10071(key), class_2338.method_10083(key)))));
    }
}
