// Stand-in for Minecraft's AbstractTexture (intermediary class_1044): there is no GPU, so closing frees nothing.
package net.minecraft;

public class class_1044 implements AutoCloseable {

    @Override
    public void close() {
    }

}
