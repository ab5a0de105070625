package com.telnetec.hollower;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Builds test worlds through the stand-in world. */
public final class TestWorlds {
    private TestWorlds() {
    }

    /** Sets every block from (x1, y1, z1) to (x2, y2, z2) inclusive to the block's default state. */
    public static void fill(class_3218 world, int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        // Corners must be given low-first. A reversed range sets nothing.
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    world.method_8501(new class_2338(x, y, z), block.method_9564());
                }
            }
        }
    }
}
