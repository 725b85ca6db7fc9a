// Stand-in for the game's block position (intermediary names; Mojang BlockPos), written for this
// project: three ints.
package net.minecraft;

/**
 * Unlike the game's BlockPos, equals and hashCode are not overridden, so equality is identity.
 */
public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    /** BlockPos(x, y, z) */
    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int method_10263() {
        return x;
    }

    /** getY */
    public int method_10264() {
        return y;
    }

    /** getZ */
    public int method_10260() {
        return z;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
