/*
 * A thrown gold-coin projectile that makes a blast and drops coins where it lands, and leaves a
 * particle trail while in flight. On impact, the base handling runs first; on the server it then
 * makes an explosion that breaks no blocks, deals fixed damage to living entities within the
 * radius, drops one or two gold coin items, and removes itself. On the client, each tick spawns
 * falling coin particles around the projectile.
 */
package com.obderen.bountyhunter;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

/**
 * 天降金雨抛射物实体 - 范围攻击
 * 继承自ThrowableItemProjectile以获得物品抛射功能
 */
class GoldRainProjectile extends ThrowableItemProjectile {
    
    /**
     * Used both for the explosion strength and as the half-width of the cube searched for damage
     * targets.
     */
    private static final float EXPLOSION_RADIUS = 1.5f;
    private static final float EXPLOSION_DAMAGE = 10.0f;
    /**
     * Set after the first drop, so a repeated impact call on this instance before removal spawns
     * no more coins.
     */
    private boolean hasSpawnedCoins = false; // 防止重复生成金币

    public GoldRainProjectile(EntityType<? extends GoldRainProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public GoldRainProjectile(Level level, double x, double y, double z) {
        super(bountyhunter.GOLD_RAIN_PROJECTILE.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        return bountyhunter.GOLD_COINS.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        
        Level level = this.m_9236_();
        // The client copy stops here, so damage, drops and removal happen only once, on the
        // server.
        if (level.f_46443_) return;

        // 创建爆炸效果 - 不造成方块破坏
        level.m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                     EXPLOSION_RADIUS, false, Level.ExplosionInteraction.NONE);

        // 获取爆炸范围内的所有生物进行AOE损伤
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, 
            new AABB(this.m_20185_() - EXPLOSION_RADIUS, this.m_20186_() - EXPLOSION_RADIUS, this.m_20189_() - EXPLOSION_RADIUS,
                    this.m_20185_() + EXPLOSION_RADIUS, this.m_20186_() + EXPLOSION_RADIUS, this.m_20189_() + EXPLOSION_RADIUS));
        
        for (LivingEntity entity : entities) {
            double distance = this.m_20270_(entity);
            // The search box is a cube, so this trims it to a sphere: an entity offset by (1, 1,
            // 1) is inside the box but about 1.73 away, so it takes no damage.
            if (distance <= EXPLOSION_RADIUS) {
                // 创建伤害源并施加伤害
                DamageSource damageSource = level.m_269111_().m_269036_(this, this.m_19749_());
                entity.m_6469_(damageSource, EXPLOSION_DAMAGE);
            }
        }

        // 生成额外的金币
        if (!hasSpawnedCoins) {
            int coinCount = 1 + level.f_46441_.m_188503_(2); // 1-2枚金币
            for (int i = 0; i < coinCount; i++) {
                // Each coin gets a random horizontal speed between -0.1 and 0.1 per axis and an
                // upward speed of 0.2 to 0.5, so the coins scatter.
                ItemEntity coinItem = new ItemEntity(level, 
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                    new ItemStack(bountyhunter.GOLD_COINS.get()));
                // 设置随机散射速度
                coinItem.m_20334_(
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    0.2 + level.f_46441_.m_188500_() * 0.3,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2
                );
                level.m_7967_(coinItem);
            }
            hasSpawnedCoins = true;
        }

        // 移除投射物
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // 添加金币粒子跟踪效果
        if (this.m_9236_().f_46443_) {
            // Two particles per tick, each placed up to 0.25 from the projectile on every axis,
            // drifting down at 0.05.
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(bountyhunter.GOLD_COIN_PARTICLE.get(),
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        0, -0.05, 0);
            }
        }
    }
}
