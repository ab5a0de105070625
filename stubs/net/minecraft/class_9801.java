// Stand-in for Minecraft's BuiltBuffer (net.minecraft.class_9801).
package net.minecraft;

import java.nio.ByteBuffer;

/** The vertex bytes a builder wrote, and how many indices draw them. */
public class class_9801 implements AutoCloseable {
    private ByteBuffer buffer;
    private final class_4574 drawParameters;

    class_9801(ByteBuffer buffer, class_4574 drawParameters) {
        this.buffer = buffer;
        this.drawParameters = drawParameters;
    }

    public ByteBuffer method_60818() {
        return buffer;
    }

    public class_4574 method_60822() {
        return drawParameters;
    }

    @Override
    public void close() {
        buffer = null;
    }

    /** Stand-in for BuiltBuffer.DrawParameters: comp_751 is the index count. */
    public record class_4574(int comp_751) {
    }
}
