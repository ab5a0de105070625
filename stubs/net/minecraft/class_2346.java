// Stand-in for Minecraft's FallingBlock (sand) (net.minecraft.class_2346).
package net.minecraft;

/** A block that needs support: Hollower only asks whether a block is one. */
public class class_2346 extends class_2248 {
    class_2346(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
