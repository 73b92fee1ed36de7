// Stand-in for the host: an item stack.
package net.minecraft;

public record class_1799(String item, int count) {
    public static final class_1799 EMPTY = new class_1799("air", 0);

    public boolean method_7960() {
        return count <= 0;
    }
}
