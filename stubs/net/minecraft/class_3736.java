// Stand-in for Minecraft's ScaffoldingBlock (net.minecraft.class_3736).
package net.minecraft;

/** A block that needs support: Hollower only asks whether a block is one. */
public class class_3736 extends class_2248 {
    class_3736(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
