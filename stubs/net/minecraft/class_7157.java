// Stand-in for Minecraft's CommandRegistryAccess (net.minecraft.class_7157).
package net.minecraft;

/** Empty: Hollower's commands take no registry-backed arguments. */
public class class_7157 {
}
