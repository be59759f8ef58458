// Stand-in for Minecraft's EntityRenderDispatcher: one renderer per entity type, made from the bound
// provider on first use; players share one PlayerRenderer.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    private final PlayerRenderer playerRenderer = new PlayerRenderer(context);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof Player) {
            return (EntityRenderer<? super T>) (Object) playerRenderer;
        }
        // The real dispatcher builds every renderer when resources load, and a type without one
        // gives null; here it is made on first request, and a missing binding throws.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer bound to " + type);
            }
            return provider.create(context);
        });
    }
}
