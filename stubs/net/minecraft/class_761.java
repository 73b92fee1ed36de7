// Stand-in for the host: the world renderer's light lookup.
package net.minecraft;

public final class class_761 {
    private class_761() {
    }

    public static int method_23794(class_638 world, class_2338 pos) {
        return class_638.SKY_LIGHT << 20 | world.blockLight(pos) << 4;
    }
}
