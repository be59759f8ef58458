// Stand-in for Minecraft's EntityRenderer: what texture an entity is drawn with.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public abstract ResourceLocation m_5478_(T entity);
}
