/*
 * Writes the faces of a filled axis-aligned box straight into a caller-supplied vertex buffer,
 * using the pose matrix on top of the given matrix stack. drawFilledFaces turns the box bounds
 * into floats and calls drawQuad once per face, and drawQuad writes four colored vertices, plus
 * the same four reversed when inner faces are wanted. It keeps no state of its own.
 */
package com.telnetec.hollower.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/** Pure render utility for drawing translucent filled faces of an axis-aligned box. */
@Environment(EnvType.CLIENT)
public final class RenderUtil {

    /**
     * Emit the six faces of a filled axis-aligned box, four vertices per face.
     * With drawInnerFace each quad is also emitted with reversed winding, so translucent fills are visible from both sides.
     */
    public static void drawFilledFaces(class_4587 matrices, class_4588 buffer,
                                      class_238 box, int faceColor,
                                      boolean drawInnerFace) {
        // The top pose is read once and reused for every vertex, so any translation the caller
        // pushed before this call is applied to all of them.
        Matrix4f matrix = matrices.method_23760().method_23761();

        float minX = (float) box.field_1323;
        float minY = (float) box.field_1322;
        float minZ = (float) box.field_1321;
        float maxX = (float) box.field_1320;
        float maxY = (float) box.field_1325;
        float maxZ = (float) box.field_1324;

        // The faces go in this order: bottom at minY, top at maxY, the minZ and maxZ sides, then
        // the minX and maxX sides. Each corner list walks around the face so that the four
        // vertices form one quad.
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ);
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ);
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ);
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ);
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ);
        drawQuad(buffer, matrix, faceColor, drawInnerFace,
            maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ);
    }

    private static void drawQuad(class_4588 buffer, Matrix4f matrix,
                                int faceColor, boolean drawInnerFace,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float x3, float y3, float z3,
                                float x4, float y4, float z4) {
        // The order 1-2-3-4 sets the front-facing winding, and each vertex gets the same packed
        // color.
        buffer.method_22918(matrix, x1, y1, z1).method_39415(faceColor);
        buffer.method_22918(matrix, x2, y2, z2).method_39415(faceColor);
        buffer.method_22918(matrix, x3, y3, z3).method_39415(faceColor);
        buffer.method_22918(matrix, x4, y4, z4).method_39415(faceColor);

        // Writing the vertices again as 4-3-2-1 flips the winding, so the quad is still drawn when
        // it is seen from inside the box. This doubles each face from 4 vertices to 8.
        if (drawInnerFace) {
            buffer.method_22918(matrix, x4, y4, z4).method_39415(faceColor);
            buffer.method_22918(matrix, x3, y3, z3).method_39415(faceColor);
            buffer.method_22918(matrix, x2, y2, z2).method_39415(faceColor);
            buffer.method_22918(matrix, x1, y1, z1).method_39415(faceColor);
        }
    }
}
