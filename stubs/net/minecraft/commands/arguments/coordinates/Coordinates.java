// Stand-in for the game's parsed coordinates (Mojang names), written for this project: three
// world coordinates, each absolute or relative (~, ~n) to the command source's position. Local
// coordinates (^) are refused, as stand-in entities have no rotation.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public final class Coordinates {
    private static final SimpleCommandExceptionType ERROR_NOT_COMPLETE =
            new SimpleCommandExceptionType(Component.literal("Incomplete (expected 3 coordinates)"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_INT =
            new SimpleCommandExceptionType(Component.literal("Expected a block position"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE =
            new SimpleCommandExceptionType(Component.literal("Expected a coordinate"));
    private static final SimpleCommandExceptionType ERROR_LOCAL =
            new SimpleCommandExceptionType(Component.literal("Local coordinates (^) are not supported here"));

    private final boolean[] relative;
    private final double[] values;

    private Coordinates(boolean[] relative, double[] values) {
        this.relative = relative;
        this.values = values;
    }

    /** Stand-in only: block coordinates; an absolute one is an int, a relative offset may have decimals. */
    public static Coordinates parseInt(StringReader reader) throws CommandSyntaxException {
        return parse(reader, true, false);
    }

    /**
     * Stand-in only: coordinates as doubles. With centerCorrect, an absolute x or z written without a
     * decimal point is moved to the block's centre (+0.5), as the game does.
     */
    public static Coordinates parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        return parse(reader, false, centerCorrect);
    }

    private static Coordinates parse(StringReader reader, boolean integer, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean[] relative = new boolean[3];
        double[] values = new double[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw ERROR_NOT_COMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            // Any ^ is refused here; the game reads three ^ values as local coordinates and
            // rejects ^ mixed with world coordinates with its own mixing error.
            if (reader.canRead() && reader.peek() == '^') throw ERROR_LOCAL.createWithContext(reader);
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
            } else if (!reader.canRead()) {
                throw (integer ? ERROR_EXPECTED_INT : ERROR_EXPECTED_DOUBLE).createWithContext(reader);
            } else if (integer) {
                values[i] = reader.readInt();
            } else {
                int numberStart = reader.getCursor();
                values[i] = reader.readDouble();
                boolean hasPoint = reader.getString().substring(numberStart, reader.getCursor()).contains(".");
                if (centerCorrect && i != 1 && !hasPoint) values[i] += 0.5;
            }
        }
        return new Coordinates(relative, values);
    }

    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 base = source.getPosition();
        return new Vec3(
                relative[0] ? base.x + values[0] : values[0],
                relative[1] ? base.y + values[1] : values[1],
                relative[2] ? base.z + values[2] : values[2]);
    }

    public BlockPos getBlockPos(CommandSourceStack source) {
        Vec3 pos = getPosition(source);
        return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z));
    }
}
