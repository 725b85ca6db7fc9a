// Stand-in for the game's vector (intermediary names; Mojang Vec3), written for this project: three
// doubles.
package net.minecraft;

/**
 * Unlike the game's Vec3, equals is not overridden.
 */
public class class_243 {
    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    /** Vec3(x, y, z) */
    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
