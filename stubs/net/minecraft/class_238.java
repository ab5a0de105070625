// Stand-in for Minecraft's Box (net.minecraft.class_238).
package net.minecraft;

/** An axis-aligned box: field_1323 minX, field_1322 minY, field_1321 minZ, field_1320 maxX, field_1325 maxY, field_1324 maxZ. */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = minX;
        field_1322 = minY;
        field_1321 = minZ;
        field_1320 = maxX;
        field_1325 = maxY;
        field_1324 = maxZ;
    }
}
