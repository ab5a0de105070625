// Stand-in for Minecraft's WallShape (net.minecraft.class_4778).
package net.minecraft;

/** How a wall meets one side: field_22178 NONE, LOW or TALL. */
public enum class_4778 {
    field_22178,
    LOW,
    TALL
}
