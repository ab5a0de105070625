// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.class_4597).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Vector3f;

/** Hands one counting consumer per layer, so that the host and tests can read what was drawn. */
public class class_4597 {
    private final Map<String, Counter> layers = new LinkedHashMap<>();

    public class_4588 method_73477(String layer) {
        return layers.computeIfAbsent(layer, name -> new Counter());
    }

    /** What each layer was given, in the order the layers were first asked for. */
    public Map<String, Counter> layers() {
        return layers;
    }

    /** Counts the vertices it gets and the bounds of their positions. */
    public static final class Counter implements class_4588 {
        public int vertices;
        public final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        public final Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            vertices++;
            min.min(new Vector3f(x, y, z));
            max.max(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public class_4588 method_22915(float red, float green, float blue, float alpha) {
            return this;
        }
    }
}
