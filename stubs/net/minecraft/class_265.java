// Stand-in for Minecraft's VoxelShape (net.minecraft.class_265).
package net.minecraft;

/** One box in block coordinates, or empty when the box is null. */
public final class class_265 {
    final class_238 box;

    class_265(class_238 box) {
        this.box = box;
    }
}
