// Stand-in for Minecraft's ResourceLocation, the same game class as class_2960 (Identifier).
package net.minecraft.resources;

import net.minecraft.class_2960;

public class ResourceLocation extends class_2960 {

    public ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }
}
