/*
 * Stores a box as a per-component minimum and maximum corner. fromCorners orders any two corners
 * so that, when the box is built that way, min is at most max on each component; contains and
 * volume depend on this.
 */
package com.telnetec.hollower.selection;

import net.minecraft.class_2338;

public record SelectionBox(class_2338 min, class_2338 max) {
    public static SelectionBox fromCorners(class_2338 a, class_2338 b) {
        // For example, corners (5,2,-1) and (1,4,3) give min (1,2,-1) and max (5,4,3).
        class_2338 min = new class_2338(
                Math.min(a.method_10263(), b.method_10263()),
                Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260())
        );
        class_2338 max = new class_2338(
                Math.max(a.method_10263(), b.method_10263()),
                Math.max(a.method_10264(), b.method_10264()),
                Math.max(a.method_10260(), b.method_10260())
        );
        return new SelectionBox(min, max);
    }

    public boolean contains(class_2338 pos) {
        // Both bounds are inclusive, so positions lying on the faces count as inside.
        return pos.method_10263() >= min.method_10263() && pos.method_10263() <= max.method_10263()
                && pos.method_10264() >= min.method_10264() && pos.method_10264() <= max.method_10264()
                && pos.method_10260() >= min.method_10260() && pos.method_10260() <= max.method_10260();
    }

    public long volume() {
        // The +1 counts both inclusive ends, so min 1 and max 5 give 5 cells.
        int sizeX = max.method_10263() - min.method_10263() + 1;
        int sizeY = max.method_10264() - min.method_10264() + 1;
        int sizeZ = max.method_10260() - min.method_10260() + 1;
        // Casting to long first makes the multiplication run in long rather than int. For example,
        // sizes 5, 3 and 5 give 75.
        return (long) sizeX * sizeY * sizeZ;
    }
}
