// Stand-in for Minecraft's ClientPlayNetworkHandler (net.minecraft.class_634).
package net.minecraft;

/** Empty: only handed to disconnect listeners. */
public class class_634 {
}
