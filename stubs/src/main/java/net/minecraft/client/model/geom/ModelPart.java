// Stand-in for Minecraft's ModelPart: a part of a model that is drawn while visible.
package net.minecraft.client.model.geom;

public class ModelPart {
    public boolean f_104207_ = true;
}
