// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.class_3222).
package net.minecraft;

/** A player that is only where the host puts it. */
public class class_3222 {
    private class_2338 blockPos;

    public class_3222(class_2338 blockPos) {
        this.blockPos = blockPos;
    }

    public class_2338 method_24515() {
        return blockPos;
    }

    public void setBlockPos(class_2338 blockPos) {
        this.blockPos = blockPos;
    }
}
