// Stand-in for the host: the camera, on the entity it focuses and turned by the yaw the host set.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    public class_1657 focused;
    public float yaw;

    public class_243 method_71156() {
        return new class_243(focused.method_23317(), focused.method_23318(), focused.method_23321());
    }

    public class_1657 method_19331() {
        return focused;
    }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationY((float) Math.toRadians(-yaw));
    }
}
