/*
 * Runs the mod's client initializer once. Each test then fires the same world render and
 * disconnect events the game would, and checks what reached the buffer consumers and the device.
 * Before each test, the cast, hollow and selection states are cleared and one frame is rendered at
 * the origin, so the client has seen the empty states before anything is counted. The device
 * outlives every test, so buffer counts are compared as differences from a value read inside the
 * test.
 */
package com.telnetec.hollower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.telnetec.hollower.cast.HollowerCastState;
import com.telnetec.hollower.cast.HollowerHollowState;
import com.telnetec.hollower.selection.HollowerSelectionState;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_11658;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_634;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client's drawing and disconnect, through the events as the game fires them. */
class HollowerClientTest {
    /**
     * Read once; the tests rely on the render events drawing through this same device.
     */
    private static final GpuDevice DEVICE = RenderSystem.getDevice();

    @BeforeAll
    static void loadClient() {
        new HollowerClient().onInitializeClient();
    }

    @BeforeEach
    void startWithNothing() {
        HollowerCastState.clear();
        HollowerHollowState.clear();
        HollowerSelectionState.clear();
        // Rendering after the clears lets the client react to the emptied states before a test
        // counts draws or buffers.
        frame(0, 0, 0);
    }

    /** Renders one frame with the camera at (x, y, z); the device's draws are this frame's. */
    private static class_4597 frame(double x, double y, double z) {
        class_11658 state = new class_11658();
        state.field_63082.field_63078 = new class_243(x, y, z);
        class_4597 consumers = new class_4597();
        WorldRenderContext context = new WorldRenderContext(state, new class_4587(), consumers);
        // Clearing first makes draws() hold only this frame's passes, just as the consumers are
        // new on each call.
        DEVICE.draws().clear();
        WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().render(context);
        WorldRenderEvents.END_MAIN.invoker().render(context);
        return consumers;
    }

    private static LongOpenHashSet blocks(class_2338... positions) {
        LongOpenHashSet set = new LongOpenHashSet();
        for (class_2338 pos : positions) {
            // Packs each position into the long key that the cast state stores.
            set.add(pos.method_10063());
        }
        return set;
    }

    @Test
    void selectionIsOutlinedAndFilledAroundTheSelectedBlocksRelativeToTheCamera() {
        HollowerSelectionState.setPos1(new class_2338(2, 1, 3));
        HollowerSelectionState.setPos2(new class_2338(0, 0, 0));
        // The corners are given high first. The outline spans (0, 0, 0) to (3, 2, 4), one past the
        // higher block, and minus the camera at (1, 1, 1) this gives the asserted (-1, -1, -1) and
        // (2, 1, 3).
        Map<String, class_4597.Counter> layers = frame(1, 1, 1).layers();
        assertEquals(24, layers.get("lines").vertices);
        assertEquals(48, layers.get("debug_filled_box").vertices);
        for (class_4597.Counter drawn : layers.values()) {
            assertEquals(new Vector3f(-1, -1, -1), drawn.min);
            assertEquals(new Vector3f(2, 1, 3), drawn.max);
        }
    }

    @Test
    void castIsDrawnAs36IndicesABlockFromBuffersRebuiltOnlyWhenItChanges() {
        // Three blocks, one far from the others, still make one draw of 36 × 3 = 108 indices.
        HollowerCastState.addCast(blocks(new class_2338(0, 0, 0), new class_2338(1, 0, 0), new class_2338(-5, 9, 5)));
        // A baseline, since the device's buffer counter runs across all tests.
        int built = DEVICE.buffersCreated();
        frame(0, 0, 0);
        List<RenderPass.Draw> firstFrame = List.copyOf(DEVICE.draws());
        assertEquals(1, firstFrame.size());
        assertEquals(36 * 3, firstFrame.get(0).indexCount());

        // Moving the camera changes neither the recorded draw nor the buffer count, so an
        // unchanged cast reuses its buffer.
        frame(4, 0, 0);
        assertEquals(firstFrame, DEVICE.draws());
        assertEquals(built + 1, DEVICE.buffersCreated());

        // A fourth block rebuilds: 36 × 4 = 144 indices, the first frame's vertex buffer is
        // closed, and one more buffer is created.
        HollowerCastState.addCast(blocks(new class_2338(2, 0, 0)));
        frame(0, 0, 0);
        assertEquals(36 * 4, DEVICE.draws().get(0).indexCount());
        assertTrue(firstFrame.get(0).vertexBuffer().isClosed());
        assertEquals(built + 2, DEVICE.buffersCreated());

        HollowerCastState.clear();
        frame(0, 0, 0);
        // An empty cast records no render pass at all.
        assertTrue(DEVICE.draws().isEmpty());
    }

    @Test
    void disconnectForgetsTheCastTheHollowHistoryAndTheSelection() {
        HollowerSelectionState.setPos1(new class_2338(0, 0, 0));
        HollowerSelectionState.setPos2(new class_2338(1, 1, 1));
        HollowerCastState.addCast(blocks(new class_2338(0, 0, 0)));
        HollowerHollowState.addHollowUndo(new class_3218(), new HashMap<>());

        // Fired as the game does, with a new class_634 and class_310.method_1551() as its
        // arguments.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), class_310.method_1551());
        assertTrue(HollowerCastState.isEmpty());
        assertFalse(HollowerHollowState.hasHollowUndo());
        assertTrue(HollowerSelectionState.getSelectionBox().isEmpty());
        // After disconnect, a frame adds nothing to any layer and records no pass.
        assertTrue(frame(0, 0, 0).layers().isEmpty());
        assertTrue(DEVICE.draws().isEmpty());
    }
}
