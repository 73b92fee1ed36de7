// Stand-in for the host: the Minecraft client.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_1657 field_1724;
    public final class_757 field_1773 = new class_757();
    private final class_9779 tickCounter = new class_9779();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_9779 method_61966() {
        return tickCounter;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            // Always 320 by 240 here; Minecraft uses the scaled window size.
            screen.init(this, 320, 240);
        }
    }

    /**
     * Stub-only; it fires just the after-entities event.
     */
    public List<CommandQueue.Item> renderFrame(float tickProgress) {
        tickCounter.tickProgress = tickProgress;
        CommandQueue queue = new CommandQueue();
        WorldRenderEvents.AFTER_ENTITIES.fire(new WorldRenderContext(new class_4587(), field_1773, queue));
        return queue.submitted();
    }
}
