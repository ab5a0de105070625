// Stand-in for Minecraft's BlockPos (net.minecraft.class_2338).
package net.minecraft;

/** An immutable block position; it packs into a long as three signed 21-bit coordinates. */
public final class class_2338 {
    private static final int BITS = 21;
    private static final long MASK = (1L << BITS) - 1;

    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public long method_10063() {
        // Packs 21 bits each in x, y, z order, while Minecraft's BlockPos packs x and z in 26 bits
        // and y in 12, so the longs differ.
        return (x & MASK) << (2 * BITS) | (y & MASK) << BITS | (z & MASK);
    }

    public static int method_10061(long packed) {
        return unpack(packed, 2 * BITS);
    }

    public static int method_10071(long packed) {
        return unpack(packed, BITS);
    }

    public static int method_10083(long packed) {
        return unpack(packed, 0);
    }

    private static int unpack(long packed, int offset) {
        return (int) (packed << (Long.SIZE - BITS - offset) >> (Long.SIZE - BITS));
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz);
    }

    public class_2338 method_10074() {
        return method_10093(class_2350.field_11033);
    }

    public class_2338 method_10084() {
        return method_10093(class_2350.field_11036);
    }

    public class_2338 method_10062() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2338 pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
