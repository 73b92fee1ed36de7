// Stand-in for the host: the GUI draw context, recording each fill and each visible text (ARGB colour, alpha above 0) for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        if (color >>> 24 != 0) {
            drawn.add(String.format("text '%s' centred at %d,%d color %08X", text.getString(), centerX, y, color));
        }
    }
}
