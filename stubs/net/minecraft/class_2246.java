// Stand-in for Minecraft's Blocks (net.minecraft.class_2246).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** field_10124 AIR and the few blocks the host and tests build with, found by name with byName. */
public final class class_2246 {
    private static final Map<String, class_2248> BY_NAME = new HashMap<>();
    private static final class_265 EMPTY = new class_265(null);
    private static final class_265 CUBE = class_259.method_1078(new class_238(0, 0, 0, 1, 1, 1));

    public static final class_2248 field_10124 = register(new class_2248("air", false, EMPTY));
    public static final class_2248 STONE = register(new class_2248("stone", true, CUBE));
    public static final class_2248 GLASS = register(new class_8923("glass", false, CUBE));
    public static final class_2248 OAK_LEAVES = register(new class_2397("oak_leaves", false, CUBE));
    public static final class_2248 SAND = register(new class_2346("sand", true, CUBE));
    public static final class_2248 SUSPICIOUS_SAND = register(new class_8170("suspicious_sand", true, CUBE));
    /**
     * The door has one fixed shape here, unlike Minecraft, where a door's shape follows its facing
     * and open state.
     */
    public static final class_2248 OAK_DOOR = register(new class_2323("oak_door", false,
            class_259.method_1078(new class_238(0, 0, 0, 1, 1, 3 / 16.0))));
    public static final class_2248 SCAFFOLDING = register(new class_3736("scaffolding", false, EMPTY));
    public static final class_2248 COBBLESTONE_WALL = register(new class_2544("cobblestone_wall", false,
            class_259.method_1078(new class_238(4 / 16.0, 0, 4 / 16.0, 12 / 16.0, 1, 12 / 16.0))));

    private class_2246() {
    }

    /** The block of that name, or null. */
    public static class_2248 byName(String name) {
        // Only the blocks registered in this stub are found; Minecraft's Blocks has no lookup by
        // name.
        return BY_NAME.get(name);
    }

    private static class_2248 register(class_2248 block) {
        BY_NAME.put(block.name, block);
        return block;
    }
}
