// Stand-in for Minecraft's MatrixStack (net.minecraft.class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** A stack of JOML matrices, starting with the identity. */
public class class_4587 {
    private final Deque<class_4665> entries = new ArrayDeque<>();

    public class_4587() {
        entries.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        entries.push(new class_4665(new Matrix4f(entries.peek().matrix)));
    }

    public void method_22909() {
        entries.pop();
    }

    public void method_22904(double x, double y, double z) {
        entries.peek().matrix.translate((float) x, (float) y, (float) z);
    }

    public class_4665 method_23760() {
        return entries.peek();
    }

    /** Stand-in for MatrixStack.Entry. */
    public static final class class_4665 {
        /**
         * Only the position matrix is kept here, while Minecraft's entry also carries a normal
         * matrix.
         */
        private final Matrix4f matrix;

        class_4665(Matrix4f matrix) {
            this.matrix = matrix;
        }

        public Matrix4f method_23761() {
            return matrix;
        }
    }
}
