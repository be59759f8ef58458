// Stand-in for Minecraft's EntityType: a factory with size and tracking values, built by its Builder;
// the vanilla types this mod and the stand-in create, with their attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, MobCategory category, float width, float height,
        int clientTrackingRange, int updateInterval, String id) {
    /**
     * Only max health is set on top of the monster defaults here, where the game also gives
     * endermen their own speed, attack damage and follow range.
     */
    public static final EntityType<EnderMan> f_20566_ = living(EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F, "enderman",
            Monster.m_33035_().m_22268_(Attributes.f_22276_, 40.0D));
    public static final EntityType<LightningBolt> f_20465_ = Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC)
            .m_20699_(0.0F, 0.0F).m_20712_("lightning_bolt");
    public static final EntityType<Player> PLAYER = living((type, level) -> null, MobCategory.MISC, 0.6F, 1.8F, "player",
            LivingEntity.createLivingAttributes());
    /**
     * Wolves keep the shared health default here, where the game gives an untamed wolf a max
     * health of 8.
     */
    public static final EntityType<Wolf> WOLF = living(Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F, "wolf",
            Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0D));
    /**
     * Creating an item entity gives null here, where the game builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_((type, level) -> null, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20712_("item");

    private static <T extends LivingEntity> EntityType<T> living(EntityFactory<T> factory, MobCategory category, float width,
            float height, String id, AttributeSupplier.Builder attributes) {
        EntityType<T> type = Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(id);
        DefaultAttributes.put(type, attributes.m_22265_());
        return type;
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, clientTrackingRange, updateInterval, id);
        }
    }
}
