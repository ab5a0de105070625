// Stand-in for Minecraft's Framebuffer (net.minecraft.class_276).
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

/** A colour view and a depth view; field_1478 is whether the depth one is used. */
public class class_276 {
    public boolean field_1478 = true;
    private final GpuTextureView colorView = new GpuTextureView();
    private final GpuTextureView depthView = new GpuTextureView();

    public GpuTextureView method_71639() {
        return colorView;
    }

    public GpuTextureView method_71640() {
        return depthView;
    }
}
