// Stand-in for the host: a player entity.
package net.minecraft;

public class class_1657 {
    public final String name;
    public double field_6038;
    public double field_5971;
    public double field_5989;
    private double x;
    private double y;
    private double z;
    private final class_1306 mainArm;
    private final class_1799 mainHand;
    private final class_1799 offHand;
    public boolean spectator;
    public boolean removed;

    public class_1657(String name, double x, double y, double z, class_1306 mainArm, class_1799 mainHand,
                      class_1799 offHand) {
        this.name = name;
        this.mainArm = mainArm;
        this.mainHand = mainHand;
        this.offHand = offHand;
        this.field_6038 = this.x = x;
        this.field_5971 = this.y = y;
        this.field_5989 = this.z = z;
    }

    public void moveTo(double x, double y, double z) {
        // The previous position moves only on moveTo here, not every tick as in Minecraft.
        field_6038 = this.x;
        field_5971 = this.y;
        field_5989 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Fixed here; Minecraft's player height changes with pose, such as sneaking or swimming.
     */
    public float method_17682() {
        return 1.8f;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_31481() {
        return removed;
    }
}
