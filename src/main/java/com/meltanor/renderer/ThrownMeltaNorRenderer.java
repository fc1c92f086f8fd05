package com.meltanor.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.meltanor.item.ThrownMeltaNorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders the ThrownMeltaNorEntity as a spinning Ender Eye.
 * Particles are handled in the entity's tick(); this renderer draws the item model.
 */
@OnlyIn(Dist.CLIENT)
public class ThrownMeltaNorRenderer extends EntityRenderer<ThrownMeltaNorEntity> {

    private final ItemRenderer itemRenderer;

    public ThrownMeltaNorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
    }

    @Override
    public void m_7392_(ThrownMeltaNorEntity entity, float entityYaw, float partialTick,
                      PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This push is paired with the pop below, so the spin and scale do not reach the
        // base-class call after it.
        poseStack.m_85836_();

        // Spin the item
        float angle = (entity.f_19797_ + partialTick) * 8.0F;
        // The angle grows by 8 per tick and partialTick blends between ticks; for example, tick 10
        // at 0.5 gives 84.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        // This halves the model on every axis.
        poseStack.m_85841_(0.5f, 0.5f, 0.5f);

        // Render a plain ender eye as the visual placeholder
        ItemStack renderStack = new ItemStack(Items.f_42545_);
        // A plain ender eye is always drawn, whatever the entity's eye config.
        itemRenderer.m_269128_(renderStack, ItemDisplayContext.GROUND,
                packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, entity.m_9236_(), entity.m_19879_());

        poseStack.m_85849_();
        // This runs after the pop, so the base class draws in the untransformed pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * The item drawing above never binds this texture.
     */
    @Override
    public ResourceLocation m_5478_(ThrownMeltaNorEntity entity) {
        // Not used since we do our own item rendering above
        return new ResourceLocation("textures/item/ender_eye.png");
    }
}
