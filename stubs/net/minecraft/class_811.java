// Stand-in for the host: an item display context.
package net.minecraft;

public enum class_811 {
    field_4319
}
