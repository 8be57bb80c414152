// Stand-in for Minecraft's TriState (intermediary class_9851): the one constant the mod uses.
package net.minecraft;

public enum class_9851 {
    field_52395
}
