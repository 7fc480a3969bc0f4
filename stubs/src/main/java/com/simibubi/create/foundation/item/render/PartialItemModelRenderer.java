// Stand-in for Create's PartialItemModelRenderer; the renderer is not rebuilt, so drawing does nothing.
package com.simibubi.create.foundation.item.render;

import net.minecraft.client.resources.model.BakedModel;

public class PartialItemModelRenderer {
    public void renderSolid(BakedModel model, int light) {
    }
}
