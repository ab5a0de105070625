// Stand-in for Minecraft's LeavesBlock (net.minecraft.class_2397).
package net.minecraft;

/** A see-through block: Hollower only asks whether a block is one. */
public class class_2397 extends class_2248 {
    class_2397(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
