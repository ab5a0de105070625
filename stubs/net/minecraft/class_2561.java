// Stand-in for Minecraft's Text (net.minecraft.class_2561).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    /** The whole text, appended parts included. */
    String getString();
}
