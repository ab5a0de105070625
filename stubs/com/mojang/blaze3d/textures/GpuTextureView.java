// Stand-in for Blaze3d's GpuTextureView (com.mojang.blaze3d.textures.GpuTextureView).
package com.mojang.blaze3d.textures;

/** A render target; no GPU draws into it. */
public class GpuTextureView {
}
