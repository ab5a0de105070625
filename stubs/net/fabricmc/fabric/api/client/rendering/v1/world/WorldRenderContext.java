// Stand-in for Fabric API's WorldRenderContext (net.fabricmc.fabric.api.client.rendering.v1.world).
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_11658;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/** What a render listener gets: the frame's state, its matrices and its vertex consumers. */
public record WorldRenderContext(class_11658 worldState, class_4587 matrices, class_4597 consumers) {
}
