// Stand-in for Minecraft's ModelLayers: the layer the mod's renderers bake.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation("f_171162_");
}
