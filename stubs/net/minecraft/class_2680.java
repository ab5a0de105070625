// Stand-in for Minecraft's BlockState (net.minecraft.class_2680).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A block with a value for each of its properties. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26216() {
        return block.opaque;
    }

    public class_265 method_26220(class_3218 world, class_2338 pos) {
        return block.shape;
    }

    /** Whether the collision shape covers the whole face on that side. */
    public boolean method_26206(class_3218 world, class_2338 pos, class_2350 direction) {
        return class_259.coversFace(block.shape, direction, 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        return (T) values.get(property);
    }

    /** This state with one property set to another value. */
    public <T> class_2680 with(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
