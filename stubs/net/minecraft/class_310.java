// Stand-in for Minecraft's MinecraftClient (net.minecraft.class_310).
package net.minecraft;

/** The one client, with its main framebuffer. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    private final class_276 framebuffer = new class_276();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_276 method_1522() {
        return framebuffer;
    }
}
