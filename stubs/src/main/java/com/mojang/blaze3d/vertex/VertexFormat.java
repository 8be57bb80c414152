// Stand-in for Minecraft's VertexFormat: there is no GPU, so a format holds nothing.
package com.mojang.blaze3d.vertex;

public class VertexFormat {

    public enum class_5596 {
        field_27381
    }

}
