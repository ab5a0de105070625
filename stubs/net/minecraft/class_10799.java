// Stand-in for Minecraft's RenderPipelines (net.minecraft.class_10799).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

public final class class_10799 {
    /** The position-colour snippet: quads of position and colour. */
    public static final RenderPipeline.Snippet field_56860 =
            new RenderPipeline.Snippet(new VertexFormat(), VertexFormat.class_5596.field_27382);

    private class_10799() {
    }

    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        // Registers nothing here; Minecraft also records the pipeline.
        return pipeline;
    }
}
