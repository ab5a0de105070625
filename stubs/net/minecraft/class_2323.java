// Stand-in for Minecraft's DoorBlock (net.minecraft.class_2323).
package net.minecraft;

/** A block that needs support: Hollower only asks whether a block is one. */
public class class_2323 extends class_2248 {
    class_2323(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }
}
