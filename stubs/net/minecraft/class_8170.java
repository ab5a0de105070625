// Stand-in for Minecraft's BrushableBlock (suspicious sand) (net.minecraft.class_8170).
package net.minecraft;

/** A block that needs support: Hollower only asks whether a block is one. */
public class class_8170 extends class_2248 {
    class_8170(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
