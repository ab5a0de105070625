/*
 * Draws every block in the union of all casts as a translucent green unit cube in world space.
 * Each END_MAIN world render checks HollowerCastState's dirty flag; only when it is set is the
 * union rebuilt into one or more GPU vertex buffers, and otherwise the buffers already built are
 * drawn again. Drawing pushes the model-view matrix, translates it by the negated camera position,
 * draws each buffer with a shared sequential index buffer, and pops the matrix. persistentVbos and
 * persistentIdxCounts are parallel lists that rebuildVbos and freePersistentVbos add to and clear
 * together.
 */
package com.telnetec.hollower.client.render;

import com.telnetec.hollower.cast.HollowerCastState;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Renders cast highlight cubes for {@link HollowerCastState}.
 *
 * <p>Uses <strong>persistent VBOs</strong>. When the cast state changes (via {@link HollowerCastState}),
 * the dirty flag is set and this renderer rebuilds the GPU buffers once. After that,
 * every frame just draws the existing VBOs with an updated model-view matrix.</p>
 */
@Environment(EnvType.CLIENT)
public final class CastHighlightRenderer {
    /**
     * Packed as ARGB and split by shift and mask, so 0x66 alpha gives 102/255, about 0.4, with red
     * 0, green 1 and blue 0.
     */
    private static final int CAST_FACE_COLOR = 0x6600FF00;
    private static final float CAST_A = ((CAST_FACE_COLOR >> 24) & 0xFF) / 255f;
    private static final float CAST_R = ((CAST_FACE_COLOR >> 16) & 0xFF) / 255f;
    private static final float CAST_G = ((CAST_FACE_COLOR >> 8) & 0xFF) / 255f;
    private static final float CAST_B = (CAST_FACE_COLOR & 0xFF) / 255f;

    private static final int MAX_VERTICES_PER_BUFFER = 16_000_000;
    /**
     * Six faces of four corners each, matching the vertices emitBlock writes per block.
     */
    private static final int VERTICES_PER_BLOCK = 24;
    /**
     * Integer division gives 16,000,000 / 24 = 666,666 blocks, so a full buffer holds 15,999,984
     * vertices and stays under the cap.
     */
    private static final int BLOCKS_PER_CHUNK = MAX_VERTICES_PER_BUFFER / VERTICES_PER_BLOCK;
    private static final Vector4f COLOR_MODULATOR = new Vector4f(1f, 1f, 1f, 1f);
    private static final Vector3f MODEL_OFFSET = new Vector3f();
    private static final Matrix4f TEXTURE_MATRIX = new Matrix4f();
    private static final int BYTES_PER_VERTEX = 16;
    /**
     * Sized to MAX_VERTICES_PER_BUFFER * BYTES_PER_VERTEX = 256,000,000 bytes, which still fits in
     * an int; every builder in rebuildVbos draws on this one allocator.
     */
    private static final class_9799 ALLOCATOR = new class_9799(MAX_VERTICES_PER_BUFFER * BYTES_PER_VERTEX);

    private static final List<GpuBuffer> persistentVbos = new ArrayList<>();
    private static final List<Integer> persistentIdxCounts = new ArrayList<>();
    /**
     * The depth bias shifts the cubes' depth so that faces lying exactly on block surfaces are not
     * hidden by those surfaces.
     */
    private static final RenderPipeline HIGHLIGHT_PIPELINE = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56860)
                    .withLocation("hollower/pipeline/cast_highlights")
                    .withDepthBias(-1.0f, -10.0f)
                    .build()
    );

    public static void register() {
        WorldRenderEvents.END_MAIN.register(CastHighlightRenderer::render);
    }

    /**
     * Releases every persistent buffer, so render draws nothing until a later dirty flag triggers
     * a rebuild.
     */
    public static void close() {
        freePersistentVbos();
    }

    private static void render(WorldRenderContext context) {
        if (HollowerCastState.isDirty()) {
            // The flag is cleared before the set is read, so a cast added while the rebuild runs
            // sets it again and is picked up on the next frame.
            synchronized (CastHighlightRenderer.class) {
                HollowerCastState.clearDirty();
                rebuildVbos(HollowerCastState.getHighlightedBlocks());
            }
        }
        // Empty when no block is highlighted or after close.
        if (persistentVbos.isEmpty()) {
            return;
        }

        // Buffers hold absolute block coordinates, so shifting the view by the negated camera
        // position places them correctly relative to the viewer.
        class_243 camera = context.worldState().field_63082.field_63078;
        RenderSystem.getModelViewStack().pushMatrix();
        RenderSystem.getModelViewStack()
                .translate((float) -camera.field_1352, (float) -camera.field_1351, (float) -camera.field_1350);
        for (int i = 0; i < persistentVbos.size(); i++) {
            drawVbo(persistentVbos.get(i), persistentIdxCounts.get(i));
        }
        // Restores the stack so renderers that run later see the unchanged matrix.
        RenderSystem.getModelViewStack().popMatrix();
    }

    private static void rebuildVbos(LongSet blocks) {
        // Old buffers go first, so an empty union leaves nothing to draw.
        freePersistentVbos();
        if (blocks.isEmpty()) {
            return;
        }

        LongIterator iterator = blocks.iterator();
        while (iterator.hasNext()) {
            // One builder per buffer; for 1,000,000 blocks the first pass emits 666,666 blocks and
            // the second pass emits 333,334.
            class_287 builder = new class_287(ALLOCATOR, HIGHLIGHT_PIPELINE.getVertexFormatMode(), HIGHLIGHT_PIPELINE.getVertexFormat());

            int blocksInChunk = 0;
            while (iterator.hasNext() && blocksInChunk < BLOCKS_PER_CHUNK) {
                long key = iterator.nextLong();
                emitBlock(builder, key);
                blocksInChunk++;
            }

            class_9801 built = builder.method_60800();
            class_9801.class_4574 drawState = built.method_60822();
            ByteBuffer vertexData = built.method_60818();
            // 40 = buffer usage flags
            GpuBuffer vbo = RenderSystem.getDevice().createBuffer(
                    () -> "hollower_cast_vbo",
                    40,
                    vertexData
            );

            persistentVbos.add(vbo);
            // Stored at the same index as its buffer and later passed to drawVbo as the number of
            // indices to draw.
            persistentIdxCounts.add(drawState.comp_751());
            // Closed after the GPU buffer is created from its data and before the next loop pass
            // builds on ALLOCATOR again.
            built.close();
        }
    }

    /**
     * Unpacks the packed position into x, y and z and writes four corners for each face: bottom,
     * top, min-Z, max-Z, min-X and max-X. For example, a block at (10, 64, -3) spans from (10, 64,
     * -3) to (11, 65, -2), and the corner order on each face fixes its winding.
     */
    private static void emitBlock(class_287 builder, long key) {
        float minX = class_2338.method_10061(key);
        float minY = class_2338.method_10071(key);
        float minZ = class_2338.method_10083(key);
        float maxX = minX + 1f;
        float maxY = minY + 1f;
        float maxZ = minZ + 1f;

        builder.method_22912(minX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);

        builder.method_22912(minX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);

        builder.method_22912(maxX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);

        builder.method_22912(minX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);

        builder.method_22912(minX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(minX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);

        builder.method_22912(maxX, minY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, minY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, minZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
        builder.method_22912(maxX, maxY, maxZ).method_22915(CAST_R, CAST_G, CAST_B, CAST_A);
    }

    /**
     * Draws one buffer in its own render pass on the main framebuffer, using the model-view matrix
     * read at call time, which is why it must run inside the push/pop in render.
     */
    private static void drawVbo(GpuBuffer vbo, int idxCount) {
        RenderSystem.class_5590 sequentialIndices =
                RenderSystem.getSequentialBuffer(VertexFormat.class_5596.field_27382);
        // A sequential index buffer sized for idxCount, so the vertex buffer itself needs no index
        // data.
        GpuBuffer gpuIdx = sequentialIndices.method_68274(idxCount);
        VertexFormat.class_5595 idxType = sequentialIndices.method_31924();

        GpuBufferSlice transforms =
                RenderSystem.getDynamicUniforms()
                        .method_71106(RenderSystem.getModelViewMatrix(), COLOR_MODULATOR, MODEL_OFFSET, TEXTURE_MATRIX);

        class_276 framebuffer = class_310.method_1551().method_1522();
        GpuTextureView colorView = framebuffer.method_71639();
        // When the framebuffer flag is false, the pass runs with no depth attachment.
        GpuTextureView depthView = framebuffer.field_1478 ? framebuffer.method_71640() : null;

        // The empty optionals start the pass without clearing colour or depth, so the cubes draw
        // over the world that has already been rendered.
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder()
                .createRenderPass(() -> "hollower_cast_highlights", colorView, OptionalInt.empty(),
                        depthView, OptionalDouble.empty())) {
            pass.setPipeline(HIGHLIGHT_PIPELINE);
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transforms);
            pass.setVertexBuffer(0, vbo);
            pass.setIndexBuffer(gpuIdx, idxType);
            pass.drawIndexed(0, 0, idxCount, 1);
        }
    }

    /**
     * Closes each buffer, then empties both lists together so the buffers and their index counts
     * stay paired by position.
     */
    private static void freePersistentVbos() {
        for (GpuBuffer vbo : persistentVbos) {
            vbo.close();
        }
        persistentVbos.clear();
        persistentIdxCounts.clear();
    }
}
