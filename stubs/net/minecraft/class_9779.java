// Stand-in for the host: the client's tick counter.
package net.minecraft;

public class class_9779 {
    public float tickProgress = 1.0f;

    public float method_60637(boolean ignoreFreeze) {
        return tickProgress;
    }
}
