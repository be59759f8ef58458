// Stand-in for Minecraft's Player: a named living entity with an inventory; its tick posts
// PlayerTickEvent START and END on the Forge bus.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_213846_(Component message) {
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Only two of the game's sleep problems exist in this stub; the game's enum also has others,
     * such as NOT_SAFE and TOO_FAR_AWAY.
     */
    public enum BedSleepingProblem {
        NOT_POSSIBLE_NOW,
        OTHER_PROBLEM
    }
}
