// Stand-in for Minecraft's LivingEntityRenderer: a renderer with a model.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;

/**
 * M is unbounded here; the real renderer needs an entity model and keeps render layers.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.model = model;
    }

    public M m_7200_() {
        return model;
    }
}
