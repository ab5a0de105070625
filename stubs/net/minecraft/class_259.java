// Stand-in for Minecraft's VoxelShapes (net.minecraft.class_259).
package net.minecraft;

public final class class_259 {
    private class_259() {
    }

    public static class_265 method_1078(class_238 box) {
        return new class_265(box);
    }

    /** True when a's face on side direction, or b's face on the opposite side, covers the whole unit square. */
    public static boolean method_1080(class_265 a, class_265 b, class_2350 direction) {
        return coversFace(a, direction, 1) || coversFace(b, direction, -1);
    }

    /** Whether the shape covers the whole face of its block on side direction (sign -1: the opposite side). */
    static boolean coversFace(class_265 shape, class_2350 direction, int sign) {
        class_238 b = shape.box;
        return b != null
                && covers(b.field_1323, b.field_1320, direction.dx * sign)
                && covers(b.field_1322, b.field_1325, direction.dy * sign)
                && covers(b.field_1321, b.field_1324, direction.dz * sign);
    }

    private static boolean covers(double min, double max, int side) {
        if (side > 0) {
            return max >= 1;
        }
        if (side < 0) {
            return min <= 0;
        }
        return min <= 0 && max >= 1;
    }
}
