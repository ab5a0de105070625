// Stand-in for Minecraft's VertexConsumer (net.minecraft.class_4588).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Takes vertices: a position, then its colour. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_22915(float red, float green, float blue, float alpha);

    /** A position through the matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(position.x, position.y, position.z);
    }

    /** A colour packed as ARGB. */
    default class_4588 method_39415(int argb) {
        return method_22915((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f,
                (argb >>> 24) / 255f);
    }
}
