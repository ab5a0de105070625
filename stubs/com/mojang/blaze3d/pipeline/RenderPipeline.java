// Stand-in for Blaze3d's RenderPipeline (com.mojang.blaze3d.pipeline.RenderPipeline).
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

/** A pipeline keeps the vertex format and draw mode of the snippet it was built from. */
public class RenderPipeline {
    private final Snippet snippet;

    private RenderPipeline(Snippet snippet) {
        this.snippet = snippet;
    }

    public static Builder builder(Snippet snippet) {
        return new Builder(snippet);
    }

    public VertexFormat.class_5596 getVertexFormatMode() {
        return snippet.mode();
    }

    public VertexFormat getVertexFormat() {
        return snippet.format();
    }

    /** Shared settings that pipelines are built from. */
    public record Snippet(VertexFormat format, VertexFormat.class_5596 mode) {
    }

    /** Location and depth bias only matter to a GPU; the builder takes them and keeps the snippet. */
    public static final class Builder {
        private final Snippet snippet;

        private Builder(Snippet snippet) {
            this.snippet = snippet;
        }

        public Builder withLocation(String location) {
            return this;
        }

        public Builder withDepthBias(float scaleFactor, float constant) {
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(snippet);
        }
    }
}
