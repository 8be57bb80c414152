// Stand-in for Minecraft's ClientWorld (intermediary class_638): only whether the client is in a world matters.
package net.minecraft;

public class class_638 {
}
