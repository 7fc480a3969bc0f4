// Stand-in for Minecraft's BakedModel: only the model's location, as the renderer is not rebuilt.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation location) {
}
