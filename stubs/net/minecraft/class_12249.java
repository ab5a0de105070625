// Stand-in for Minecraft's RenderLayers (net.minecraft.class_12249).
package net.minecraft;

/** Layers are known by name: field_64042 the lines layer, method_76019 the debug filled box layer. */
public final class class_12249 {
    public static final String field_64042 = "lines";

    private class_12249() {
    }

    public static String method_76019() {
        return "debug_filled_box";
    }
}
