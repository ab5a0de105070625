package com.telnetec.hollower;

import com.telnetec.hollower.cast.HollowerCastState;
import com.telnetec.hollower.cast.HollowerHollowState;
import com.telnetec.hollower.client.render.CastHighlightRenderer;
import com.telnetec.hollower.client.render.SelectionBoxRenderer;
import com.telnetec.hollower.selection.HollowerSelectionState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Client-side initialization for Hollower mod.
 * Registers rendering callbacks and handles client-specific setup.
 *
 * <p>Clears all mod state ({@link HollowerCastState}, {@link HollowerHollowState},
 * {@link HollowerSelectionState}) on disconnect so that cast previews, hollow undo history,
 * and selections do not persist across worlds or singleplayer sessions.</p>
 */
@Environment(EnvType.CLIENT)
public class HollowerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register selection box renderer
        SelectionBoxRenderer.register();

        // Register cast highlight renderer for drawing semi-transparent green cubes
        CastHighlightRenderer.register();

        // Clear all client-side state when the player disconnects from a server.
        // This prevents stale cast previews, hollow undo history, or partial selections
        // from persisting after the player leaves or switches to another world.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing the cast state also sets its dirty flag, so the highlight renderer frees
            // its GPU buffers the next time it renders a frame.
            HollowerCastState.clear();
            // Each undo entry also holds the world it came from, so clearing here drops those
            // world references along with the history once the player leaves.
            HollowerHollowState.clear();
            HollowerSelectionState.clear();
        });
    }
}
