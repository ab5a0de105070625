// Stand-in for Minecraft's BufferAllocator (net.minecraft.class_9799).
package net.minecraft;

/** The most bytes a buffer built with it may hold; nothing is reserved up front. */
public class class_9799 {
    final int size;

    public class_9799(int size) {
        this.size = size;
    }
}
