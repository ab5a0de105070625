// Stand-in for Minecraft's TransparentBlock (glass) (net.minecraft.class_8923).
package net.minecraft;

/** A see-through block: Hollower only asks whether a block is one. */
public class class_8923 extends class_2248 {
    class_8923(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
