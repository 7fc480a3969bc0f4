// Stand-in for Minecraft's MultiBufferSource; the renderer is not rebuilt.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
