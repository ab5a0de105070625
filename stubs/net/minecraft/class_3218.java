// Stand-in for Minecraft's ServerWorld (net.minecraft.class_3218).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A map of positions to block states, air where unset. No block physics. */
public class class_3218 {
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        // Any height is stored; Minecraft refuses positions outside build limits.
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    /** Does nothing: the stand-in has no block updates. */
    public void method_8408(class_2338 pos, class_2248 block) {
    }

    /** How many non-air blocks the world holds. */
    public int blockCount() {
        return blocks.size();
    }
}
