// Stand-in for the game's parsed coordinates (intermediary names; Mojang Coordinates), written for
// this project: three world coordinates, each absolute or relative (~, ~n) to the command source's
// position. Local coordinates (^) are refused, as stand-in entities have no rotation.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class class_2267 {
    private static final SimpleCommandExceptionType ERROR_NOT_COMPLETE =
            new SimpleCommandExceptionType(class_2561.method_43470("Incomplete (expected 3 coordinates)"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_INT =
            new SimpleCommandExceptionType(class_2561.method_43470("Expected a block position"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE =
            new SimpleCommandExceptionType(class_2561.method_43470("Expected a coordinate"));
    private static final SimpleCommandExceptionType ERROR_LOCAL =
            new SimpleCommandExceptionType(class_2561.method_43470("Local coordinates (^) are not supported here"));

    private final boolean[] relative;
    private final double[] values;

    private class_2267(boolean[] relative, double[] values) {
        this.relative = relative;
        this.values = values;
    }

    /** Stand-in only: block coordinates; an absolute one is an int, a relative offset may have decimals. */
    public static class_2267 parseInt(StringReader reader) throws CommandSyntaxException {
        return parse(reader, true, false);
    }

    /**
     * Stand-in only: coordinates as doubles. With centerCorrect, an absolute x or z written without a
     * decimal point is moved to the block's centre (+0.5), as the game does.
     */
    public static class_2267 parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        return parse(reader, false, centerCorrect);
    }

    private static class_2267 parse(StringReader reader, boolean integer, boolean centerCorrect) throws CommandSyntaxException {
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
        return new class_2267(relative, values);
    }

    /** getPosition */
    public class_243 method_9708(class_2168 source) {
        class_243 base = source.method_9222();
        return new class_243(
                relative[0] ? base.field_1352 + values[0] : values[0],
                relative[1] ? base.field_1351 + values[1] : values[1],
                relative[2] ? base.field_1350 + values[2] : values[2]);
    }

    /** getBlockPos */
    public class_2338 method_9704(class_2168 source) {
        class_243 pos = method_9708(source);
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }
}
