// Stand-in for Minecraft's Attributes: the attributes this mod sets, named by their fields.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("f_22276_");
    public static final Attribute f_22277_ = new Attribute("f_22277_");
    public static final Attribute f_22279_ = new Attribute("f_22279_");
    public static final Attribute f_22281_ = new Attribute("f_22281_");
    public static final Attribute f_22283_ = new Attribute("f_22283_");
}
