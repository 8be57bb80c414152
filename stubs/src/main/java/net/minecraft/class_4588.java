// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): it counts the vertices it is given.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4588 {

    int vertexCount;

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertexCount++;
        return this;
    }

    public class_4588 method_22912(float x, float y, float z) {
        vertexCount++;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        return this;
    }

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

}
