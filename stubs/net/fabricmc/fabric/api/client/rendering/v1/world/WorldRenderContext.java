// Stand-in for the host: Fabric API's world render context handed to each listener.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.CommandQueue;
import net.minecraft.class_4587;
import net.minecraft.class_757;

public record WorldRenderContext(class_4587 matrices, class_757 gameRenderer, CommandQueue commandQueue) {
}
