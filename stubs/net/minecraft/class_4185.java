// Stand-in for the game's button (intermediary name; Mojang: Button), written for this project: a
// widget that runs its class_4241 when clicked, or when Enter or Space is pressed while it has
// focus.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Button */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    /** Button(x, y, width, height, message, onPress) */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress */
    public void method_25306() {
        onPress.method_25495(this);
    }

    /** onClick */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** keyPressed */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764 || !method_25370()) return false;
        if (keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_KP_ENTER && keyCode != GLFW.GLFW_KEY_SPACE) return false;
        // No click sound plays here, unlike the game's button, which plays one before pressing.
        method_25306();
        return true;
    }

    /** renderWidget: a grey plate, lighter under the mouse or with focus, white-edged; the message centred and clipped to it. */
    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        boolean lit = field_22763 && (method_25370() || method_25405(mouseX, mouseY));
        // Flat colour plates stand in for the game's button sprite textures.
        graphics.method_25294(x, y, x + field_22758, y + field_22759, lit ? 0xFFFFFFFF : 0xFF000000);
        graphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, !field_22763 ? 0xFF2B2B2B : lit ? 0xFF8C8C8C : 0xFF6F6F6F);
        class_327 font = class_310.method_1551().field_1772;
        graphics.method_44379(x + 2, y + 2, x + field_22758 - 2, y + field_22759 - 2);
        graphics.method_27534(font, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.method_44380();
    }

    /** OnPress */
    public interface class_4241 {
        /** onPress */
        void method_25495(class_4185 button);
    }

    /** Button.Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        /** Builder(message, onPress) */
        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
