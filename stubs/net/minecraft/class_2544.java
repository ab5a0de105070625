// Stand-in for Minecraft's WallBlock (net.minecraft.class_2544).
package net.minecraft;

import java.util.Map;

/** A wall, with one wall-shape property per side: field_55815 EAST, field_55816 NORTH, field_55817 SOUTH, field_55818 WEST. */
public class class_2544 extends class_2248 {
    public static final class_2769<class_4778> field_55815 = new class_2769<>("east");
    public static final class_2769<class_4778> field_55816 = new class_2769<>("north");
    public static final class_2769<class_4778> field_55817 = new class_2769<>("south");
    public static final class_2769<class_4778> field_55818 = new class_2769<>("west");

    class_2544(String name, boolean opaque, class_265 shape) {
        super(name, opaque, shape);
    }

    @Override
    Map<class_2769<?>, Object> defaultProperties() {
        return Map.of(field_55815, class_4778.field_22178, field_55816, class_4778.field_22178,
                field_55817, class_4778.field_22178, field_55818, class_4778.field_22178);
    }
}
