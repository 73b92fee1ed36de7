// Stand-in for the host: the render command queue, recording each item submitted for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public record CommandQueue(List<Item> submitted) {
    public CommandQueue() {
        this(new ArrayList<>());
    }

    public record Item(class_1657 entity, class_1799 stack, class_811 displayContext, Matrix4f matrix, int light) {
    }
}
