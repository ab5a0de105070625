// Stand-in for Blaze3d's RenderSystem (com.mojang.blaze3d.systems.RenderSystem).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;

import org.joml.Matrix4fStack;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

/** The model-view stack and the one stand-in device. */
public final class RenderSystem {
    private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final class_5590 QUAD_INDICES = new class_5590();
    private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();

    private RenderSystem() {
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW;
    }

    public static Matrix4fc getModelViewMatrix() {
        return MODEL_VIEW;
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    /**
     * Ignores the draw mode and returns one shared object, where Blaze3d keeps one per mode.
     */
    public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
        return QUAD_INDICES;
    }

    public static DynamicUniforms getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
    }

    /** Stand-in for the shared sequential index buffer; no GPU reads its indices. */
    public static final class class_5590 {
        private final GpuBuffer indices = new GpuBuffer(ByteBuffer.allocate(0));

        /**
         * Ignores the count and returns an empty buffer, where Blaze3d grows its buffer to hold
         * that many indices.
         */
        public GpuBuffer method_68274(int indexCount) {
            return indices;
        }

        public VertexFormat.class_5595 method_31924() {
            return VertexFormat.class_5595.INT;
        }
    }

    /** Packs per-draw uniforms into a slice. */
    public static final class DynamicUniforms {
        public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset,
                                           Matrix4fc textureMatrix) {
            return new GpuBufferSlice();
        }
    }
}
