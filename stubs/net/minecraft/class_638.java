// Stand-in for the host: the client world, its players and block light.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 {
    public static final int SKY_LIGHT = 15;

    private final List<class_1657> players = new ArrayList<>();
    private final Map<class_2338, Integer> blockLight = new HashMap<>();

    public List<class_1657> method_18456() {
        return players;
    }

    public void setBlockLight(class_2338 pos, int level) {
        blockLight.put(pos, level);
    }

    public int blockLight(class_2338 pos) {
        // Unset positions read as 0, not from a lighting engine.
        return blockLight.getOrDefault(pos, 0);
    }
}
