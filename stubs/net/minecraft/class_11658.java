// Stand-in for Minecraft's WorldRenderState (net.minecraft.class_11658).
package net.minecraft;

/** What a frame renders; here only the camera state (field_63082), filled by the host. */
public class class_11658 {
    public final class_12075 field_63082 = new class_12075();
}
