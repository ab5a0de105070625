// Stand-in for Blaze3d's RenderPass (com.mojang.blaze3d.systems.RenderPass).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

/** No GPU: each drawIndexed is recorded with its vertex buffer on the device. */
public class RenderPass implements AutoCloseable {
    private final List<Draw> draws;
    private GpuBuffer vertexBuffer;

    RenderPass(List<Draw> draws) {
        this.draws = draws;
    }

    public void setPipeline(RenderPipeline pipeline) {
    }

    public void setUniform(String name, GpuBufferSlice value) {
    }

    public void setVertexBuffer(int slot, GpuBuffer buffer) {
        vertexBuffer = buffer;
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 indexType) {
    }

    /**
     * Only records the bound vertex buffer and index count and ignores the other arguments;
     * Blaze3d issues a GPU draw.
     */
    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        draws.add(new Draw(vertexBuffer, indexCount));
    }

    @Override
    public void close() {
    }

    /** One recorded draw. */
    public record Draw(GpuBuffer vertexBuffer, int indexCount) {
    }
}
