// Stand-in for Blaze3d's GpuDevice and CommandEncoder (com.mojang.blaze3d.systems).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

/** No GPU: counts the buffers it creates and records the draws of its render passes. It is its own command encoder. */
public class GpuDevice {
    private final List<RenderPass.Draw> draws = new ArrayList<>();
    private int buffersCreated;

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        buffersCreated++;
        return new GpuBuffer(data);
    }

    public GpuDevice createCommandEncoder() {
        return this;
    }

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorView, OptionalInt clearColor,
                                       GpuTextureView depthView, OptionalDouble clearDepth) {
        return new RenderPass(draws);
    }

    /** The draws recorded so far; the host clears them each frame. */
    public List<RenderPass.Draw> draws() {
        return draws;
    }

    public int buffersCreated() {
        return buffersCreated;
    }
}
