// Stand-in for Minecraft's Formatting (net.minecraft.class_124).
package net.minecraft;

/** field_1065 GOLD, field_1080 GRAY, field_1061 RED. */
public enum class_124 {
    field_1065,
    field_1080,
    field_1061
}
