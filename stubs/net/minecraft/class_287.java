// Stand-in for Minecraft's BufferBuilder (net.minecraft.class_287).
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes each vertex as its position (3 floats) and colour (4 bytes), 16 bytes a vertex, into a growing buffer. */
public class class_287 implements class_4588 {
    private static final int BYTES_PER_VERTEX = 16;

    private final class_9799 allocator;
    private ByteBuffer data = ByteBuffer.allocate(BYTES_PER_VERTEX * 256).order(ByteOrder.nativeOrder());
    private int vertices;

    /**
     * Ignores the mode and format, unlike Minecraft: each vertex is always position and colour.
     */
    public class_287(class_9799 allocator, VertexFormat.class_5596 mode, VertexFormat format) {
        this.allocator = allocator;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        if (data.remaining() < BYTES_PER_VERTEX) {
            if (data.capacity() + BYTES_PER_VERTEX > allocator.size) {
                throw new IllegalStateException("Buffer allocator of " + allocator.size + " bytes is full");
            }
            ByteBuffer grown = ByteBuffer.allocate(Math.min(data.capacity() * 2, allocator.size)).order(data.order());
            data = grown.put(data.flip());
        }
        vertices++;
        data.putFloat(x).putFloat(y).putFloat(z);
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        data.put((byte) (red * 255)).put((byte) (green * 255)).put((byte) (blue * 255)).put((byte) (alpha * 255));
        return this;
    }

    /** The built quads: 6 indices for each 4 vertices. */
    public class_9801 method_60800() {
        // Does not fail on zero vertices, while Minecraft's end throws when nothing was built.
        return new class_9801(data.flip(), new class_9801.class_4574(vertices / 4 * 6));
    }
}
