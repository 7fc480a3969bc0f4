/*
 * Draws the controller item with one of two baked models chosen by the stack's active flag,
 * loading both from the model manager on the first render and reusing them after that.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SmartLinkedControllerItemRenderer extends CustomRenderedItemModelRenderer {

    /**
     * Both model fields stay null until the first render fills them.
     */
    private BakedModel modelOff;
    private BakedModel modelOn;

    @Override
    protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                          ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer,
                          int light, int overlay) {

        // Checked on every call so the lookup runs once; both fields are filled together.
        if (modelOff == null || modelOn == null) {
            ModelManager modelManager = Minecraft.m_91087_().m_91304_();
            modelOff = modelManager.getModel(new ResourceLocation("createmorecontrol", "item/smart_linked_controller_off"));
            modelOn = modelManager.getModel(new ResourceLocation("createmorecontrol", "item/smart_linked_controller_on"));
        }

        boolean isActive = SmartLinkedControllerItem.isActive(stack);
        BakedModel selectedModel = isActive ? modelOn : modelOff;

        // Only the chosen model is drawn, so the look follows the tag as soon as the flag changes.
        renderer.renderSolid(selectedModel, light);
    }
}
