// Stand-in for the host: the base of the screen widgets.
package net.minecraft;

public abstract class Widget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 message() {
        return message;
    }

    public void draw(class_332 context) {
        // Passes a null text renderer, which Minecraft's draw context would not accept.
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public abstract void click(double mouseX, double mouseY);
}
