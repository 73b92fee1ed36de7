// Stand-in for the host: the held item renderer, which submits each item to the command queue.
package net.minecraft;

import org.joml.Matrix4f;

public class class_759 {
    public void method_3233(class_1657 entity, class_1799 stack, class_811 displayContext, class_4587 matrices,
                            CommandQueue queue, int light) {
        queue.submitted().add(new CommandQueue.Item(entity, stack, displayContext, new Matrix4f(matrices.peek()), light));
    }
}
