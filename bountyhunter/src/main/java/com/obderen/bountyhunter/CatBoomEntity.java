/*
 * Thrown projectile bound to the CAT_BOOM type and CAT_BOOM_ITEM. On an entity hit it deals 8
 * damage to that entity. After any non-entity hit it removes itself, but only when f_46443_ is
 * false. While it flies, it emits two rainbow particles per tick when f_46443_ is true.
 */
package com.obderen.bountyhunter;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

class CatBoomEntity extends ThrowableItemProjectile {

    /**
     * Takes only a type and a level, with no thrower; the second constructor fixes the type to
     * CAT_BOOM and passes the thrower on.
     */
    public CatBoomEntity(EntityType<? extends CatBoomEntity> entityType, Level level) {
        super(entityType, level);
    }

    public CatBoomEntity(Level level, LivingEntity thrower) {
        super(bountyhunter.CAT_BOOM.get(), thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return bountyhunter.CAT_BOOM_ITEM.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // The super call runs first; the damage source is then built from this projectile plus
        // m_19749_(), and its 8 points go to the entity in the hit result.
        super.m_5790_(result);
        // 8.0 represent damage
        result.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 8.0f);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // An ENTITY result never reaches m_146870_() here, so only block or miss results remove
        // the projectile, and only when f_46443_ is false.
        if (!this.m_9236_().f_46443_ && result.m_6662_() != HitResult.Type.ENTITY) {
            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // (random - 0.5) * 0.2 lies in [-0.1, 0.1), so each of the two particles lands within
            // 0.1 of the centre on every axis; the three 2.0 values are passed as its speed
            // arguments.
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(bountyhunter.RAINBOW_PARTICLE.get(), 
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    2.0, 2.0, 2.0);
            }
        }
    }
}
