// Stand-in for Minecraft's Property (net.minecraft.class_2769).
package net.minecraft;

/** A named block-state property whose values are of type T. */
public final class class_2769<T> {
    private final String name;

    class_2769(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
