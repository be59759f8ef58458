// Stand-in for Minecraft's Monster: monster attributes and the spawn rule the mod's placements use.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33035_() {
        return m_21552_().m_22268_(Attributes.f_22281_, 2.0D);
    }

    /** Monsters spawn at night on ground that holds them. */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevel level, BlockPos pos, RandomSource random) {
        return level.m_46462_() && level.m_8055_(pos.m_7495_()).m_60734_().hasCollision();
    }
}
