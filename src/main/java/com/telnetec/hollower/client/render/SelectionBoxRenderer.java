/*
 * Draws the current selection twice per frame when one exists: an outline, hooked before
 * translucent rendering, and a translucent fill, hooked at the end of the main pass. Each handler
 * converts the inclusive block corners to a box, moves the matrix stack by the negated camera
 * position so that world coordinates become camera-relative, draws, and then pops the stack. When
 * there is no selection, neither handler draws anything.
 */
package com.telnetec.hollower.client.render;

import com.telnetec.hollower.selection.HollowerSelectionState;
import com.telnetec.hollower.selection.SelectionBox;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_9974;

/** Renders the active Hollower selection box and fill via Fabric render events. */
@Environment(EnvType.CLIENT)
public final class SelectionBoxRenderer {
    /**
     * Alpha sits in the top byte, so the outline is fully opaque while the fill's 0x41 alpha
     * leaves it mostly see-through.
     */
    private static final int BBOX_COLOR = 0xFFFF4A4A;
    private static final int FACE_COLOR = 0x41FFFFFF;

    /** Register both render events. */
    public static void register() {
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(SelectionBoxRenderer::renderOutline);
        WorldRenderEvents.END_MAIN.register(SelectionBoxRenderer::renderFill);
    }

    private static void renderOutline(WorldRenderContext context) {
        HollowerSelectionState.getSelectionBox().ifPresent(sel -> {
            class_238 box = toBox(sel);
            class_243 camera = context.worldState().field_63082.field_63078;

            class_4587 matrices = context.matrices();
            // The push comes before the translate and the pop comes after drawing, so the camera
            // offset does not leak into later renderers that share this matrix stack.
            matrices.method_22903();
            matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);

            class_4588 lineBuffer = context.consumers().method_73477(class_12249.field_64042);
            // The three offsets are zero because the camera shift is already on the stack.
            class_9974.method_62296(matrices, lineBuffer, class_259.method_1078(box),
                0.0, 0.0, 0.0, BBOX_COLOR, 2.0f);

            matrices.method_22909();
        });
    }

    private static void renderFill(WorldRenderContext context) {
        HollowerSelectionState.getSelectionBox().ifPresent(sel -> {
            class_238 box = toBox(sel);
            class_243 camera = context.worldState().field_63082.field_63078;

            class_4587 matrices = context.matrices();
            matrices.method_22903();
            matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);

            class_4588 fillBuffer = context.consumers().method_73477(class_12249.method_76019());
            // Passing true adds reversed duplicates of each face, so the fill stays visible while
            // the player stands inside the selection.
            RenderUtil.drawFilledFaces(matrices, fillBuffer, box, FACE_COLOR, true);

            matrices.method_22909();
        });
    }

    /** Convert an inclusive SelectionBox to an exclusive-max class_238. */
    private static class_238 toBox(SelectionBox sel) {
        // The max corners get +1 because a block at coordinate n spans n to n+1. For example, min
        // (0,0,0) and max (2,2,2) give a box from 0 to 3, which covers 3 blocks on each axis.
        return new class_238(
            sel.min().method_10263(), sel.min().method_10264(), sel.min().method_10260(),
            sel.max().method_10263() + 1, sel.max().method_10264() + 1, sel.max().method_10260() + 1);
    }
}
