// Stand-in for the host: Fabric API's world render events, fired by the host once a frame.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import java.util.ArrayList;
import java.util.List;

public final class WorldRenderEvents {
    public static final Event AFTER_ENTITIES = new Event();

    private WorldRenderEvents() {
    }

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }

    public static final class Event {
        private final List<AfterEntities> listeners = new ArrayList<>();

        public void register(AfterEntities listener) {
            listeners.add(listener);
        }

        /**
         * Fabric API's Event has no such count; this stub adds it for the tests.
         */
        public int listenerCount() {
            return listeners.size();
        }

        public void fire(WorldRenderContext context) {
            for (AfterEntities listener : listeners) {
                listener.afterEntities(context);
            }
        }
    }
}
