// Stand-in for the game's level (intermediary names; Mojang Level), written for this project: a
// dimension key and the build limits of that dimension (the overworld from -64 to 319, any other from
// 0 to 255).
package net.minecraft;

public class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    private static final int MAX_HORIZONTAL = 30_000_000;

    private final class_5321<class_1937> dimension;
    private final int minY;
    private final int maxY;

    protected class_1937(class_5321<class_1937> dimension) {
        this.dimension = dimension;
        // The build limits come from the dimension key here, unlike the game, which reads them
        // from the dimension type.
        this.minY = dimension.equals(field_25179) ? -64 : 0;
        this.maxY = dimension.equals(field_25179) ? 319 : 255;
    }

    /** dimension */
    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    /** isInWorldBounds: inside the build height and the horizontal world limit of 30,000,000 blocks. */
    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= minY && pos.method_10264() <= maxY
                && pos.method_10263() >= -MAX_HORIZONTAL && pos.method_10263() < MAX_HORIZONTAL
                && pos.method_10260() >= -MAX_HORIZONTAL && pos.method_10260() < MAX_HORIZONTAL;
    }
}
