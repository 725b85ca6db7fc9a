// Stand-in for the game's level (Mojang names), written for this project: a dimension key and the
// build limits of that dimension (the overworld from -64 to 319, any other from 0 to 255).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static final int MAX_HORIZONTAL = 30_000_000;

    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int maxY;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.minY = dimension.equals(OVERWORLD) ? -64 : 0;
        this.maxY = dimension.equals(OVERWORLD) ? 319 : 255;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** Inside the build height and the horizontal world limit of 30,000,000 blocks. */
    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= minY && pos.getY() <= maxY
                && pos.getX() >= -MAX_HORIZONTAL && pos.getX() < MAX_HORIZONTAL
                && pos.getZ() >= -MAX_HORIZONTAL && pos.getZ() < MAX_HORIZONTAL;
    }
}
