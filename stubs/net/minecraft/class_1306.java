// Stand-in for the host: a player's arm.
package net.minecraft;

public enum class_1306 {
    LEFT,
    field_6183
}
