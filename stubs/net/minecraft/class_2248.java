// Stand-in for Minecraft's Block (net.minecraft.class_2248).
package net.minecraft;

import java.util.Map;

/** A block: its name, whether it is an opaque full cube, and its collision shape. */
public class class_2248 {
    final String name;
    final boolean opaque;
    final class_265 shape;

    class_2248(String name, boolean opaque, class_265 shape) {
        this.name = name;
        this.opaque = opaque;
        this.shape = shape;
    }

    public class_2680 method_9564() {
        // New state each call; Minecraft reuses one.
        return new class_2680(this, defaultProperties());
    }

    /** Every property of the block, at its default value. */
    Map<class_2769<?>, Object> defaultProperties() {
        return Map.of();
    }
}
