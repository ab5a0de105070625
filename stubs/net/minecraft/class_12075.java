// Stand-in for Minecraft's CameraRenderState (net.minecraft.class_12075).
package net.minecraft;

/** The camera's position (field_63078), set by the host each frame. */
public class class_12075 {
    public class_243 field_63078 = new class_243(0, 0, 0);
}
