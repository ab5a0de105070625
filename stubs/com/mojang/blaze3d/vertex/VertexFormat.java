// Stand-in for Blaze3d's VertexFormat (com.mojang.blaze3d.vertex.VertexFormat).
package com.mojang.blaze3d.vertex;

/** A vertex layout; the stand-in knows only position and colour. */
public class VertexFormat {
    /** DrawMode: field_27382 QUADS. */
    public enum class_5596 {
        field_27382
    }

    /** IndexType. */
    public enum class_5595 {
        INT
    }
}
