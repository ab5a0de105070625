// Stand-in for Blaze3d's GpuBuffer (com.mojang.blaze3d.buffers.GpuBuffer).
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

/** No GPU: the buffer keeps its bytes, and knows whether it was closed. */
public class GpuBuffer implements AutoCloseable {
    private final ByteBuffer data;
    private boolean closed;

    public GpuBuffer(ByteBuffer data) {
        this.data = data;
    }

    public ByteBuffer data() {
        return data;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
