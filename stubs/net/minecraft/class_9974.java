// Stand-in for Minecraft's VertexRendering (net.minecraft.class_9974).
package net.minecraft;

import org.joml.Matrix4f;

public final class class_9974 {
    private class_9974() {
    }

    /** Draws the 12 edges of the shape's box, offset by (dx, dy, dz), as 24 line vertices through the matrix. */
    public static void method_62296(class_4587 matrices, class_4588 consumer, class_265 shape,
                                    double dx, double dy, double dz, int argb, float lineWidth) {
        if (shape.box == null) {
            return;
        }
        Matrix4f matrix = matrices.method_23760().method_23761();
        double[] min = {shape.box.field_1323 + dx, shape.box.field_1322 + dy, shape.box.field_1321 + dz};
        double[] max = {shape.box.field_1320 + dx, shape.box.field_1325 + dy, shape.box.field_1324 + dz};
        for (int axis = 0; axis < 3; axis++) {
            int a = (axis + 1) % 3;
            int b = (axis + 2) % 3;
            for (int corner = 0; corner < 4; corner++) {
                double[] point = new double[3];
                point[a] = (corner & 1) == 0 ? min[a] : max[a];
                point[b] = (corner & 2) == 0 ? min[b] : max[b];
                for (double end : new double[] {min[axis], max[axis]}) {
                    point[axis] = end;
                    // Here lineWidth is ignored and no normals are written, whereas Minecraft
                    // gives each line vertex a normal.
                    consumer.method_22918(matrix, (float) point[0], (float) point[1], (float) point[2]).method_39415(argb);
                }
            }
        }
    }
}
