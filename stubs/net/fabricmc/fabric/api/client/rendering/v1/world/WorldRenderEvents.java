// Stand-in for Fabric API's WorldRenderEvents (net.fabricmc.fabric.api.client.rendering.v1.world).
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

/** Points in a frame where mods draw: BEFORE_TRANSLUCENT, then END_MAIN. */
public final class WorldRenderEvents {
    public static final Event<Listener> BEFORE_TRANSLUCENT = create();
    public static final Event<Listener> END_MAIN = create();

    private WorldRenderEvents() {
    }

    private static Event<Listener> create() {
        return new Event<>(listeners -> context -> listeners.forEach(listener -> listener.render(context)));
    }

    @FunctionalInterface
    public interface Listener {
        void render(WorldRenderContext context);
    }
}
