// Stand-in for Minecraft's ModelManager; the renderer is not rebuilt, so a model is its location.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public BakedModel getModel(ResourceLocation location) { return new BakedModel(location); }
}
