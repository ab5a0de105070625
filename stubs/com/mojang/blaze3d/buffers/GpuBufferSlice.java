// Stand-in for Blaze3d's GpuBufferSlice (com.mojang.blaze3d.buffers.GpuBufferSlice).
package com.mojang.blaze3d.buffers;

/** A uniform block handed to a render pass; no GPU reads it. */
public class GpuBufferSlice {
}
