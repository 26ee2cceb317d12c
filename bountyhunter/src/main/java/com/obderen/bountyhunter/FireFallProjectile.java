/*
 * Falling projectile spawned by FireFallEffect. On any hit it makes a radius-2 explosion with no
 * fire and ExplosionInteraction.NONE, deals 15 damage to each living entity within 2 blocks, then
 * removes itself. The hit work runs only when f_46443_ is false. While it flies, two flame
 * particles per tick are emitted when f_46443_ is true.
 */
package com.obderen.bountyhunter;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

class FireFallProjectile extends ThrowableItemProjectile {
    
    // กำหนดรัศมีการระเบิดและความเสียหาย
    private static final float EXPLOSION_RADIUS = 2.0f;
    private static final float EXPLOSION_DAMAGE = 15.0f;

    public FireFallProjectile(EntityType<? extends FireFallProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public FireFallProjectile(Level level, double x, double y, double z) {
        // Fixes the type to FIRE_FALL_PROJECTILE and places the projectile at the given point,
        // with no thrower passed.
        super(bountyhunter.FIRE_FALL_PROJECTILE.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        return bountyhunter.FIRE_FALL_ITEM.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        
        Level level = this.m_9236_();
        // super.m_6532_ has already run on both sides before this return.
        if (level.f_46443_) return; // ไม่ทำงานฝั่งไคลเอนต์

        // สร้างการระเบิดที่จุดที่ลูกไฟตก
        level.m_255391_(
            this,  // source
            this.m_20185_(),  // x
            this.m_20186_(),  // y
            this.m_20189_(),  // z
            EXPLOSION_RADIUS,  // explosion radius
            false, // ไม่ให้เกิดไฟ
            Level.ExplosionInteraction.NONE  // explosion interaction
        );

        // สร้างความเสียหายให้กับ entities ในรัศมี
        List<LivingEntity> nearbyEntities = level.m_45976_(LivingEntity.class, 
            new AABB(
                this.m_20185_() - EXPLOSION_RADIUS,
                this.m_20186_() - EXPLOSION_RADIUS,
                this.m_20189_() - EXPLOSION_RADIUS,
                this.m_20185_() + EXPLOSION_RADIUS,
                this.m_20186_() + EXPLOSION_RADIUS,
                this.m_20189_() + EXPLOSION_RADIUS
            )
        );

        // The box is a cube of side 4, wider than the radius at its corners.
        for (LivingEntity entity : nearbyEntities) {
            double distance = this.m_20270_(entity);
            // The distance check trims the cube to a sphere; an entity offset by (1.5, 1.5, 1.5)
            // is about 2.6 away, so it is inside the box but not hit.
            if (distance <= EXPLOSION_RADIUS) {
                // Every entity in range takes the full 15, whatever its distance from the centre.
                entity.m_6469_(
                    level.m_269111_().m_269036_(this, this.m_19749_()),
                    EXPLOSION_DAMAGE
                );
            }
        }

        // Only the side where f_46443_ is false gets this far and removes the projectile.
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // สร้างเอฟเฟคอนุภาค
        if (this.m_9236_().f_46443_) {
            // Each particle is jittered by at most 0.05 per axis and given a downward speed of
            // 0.05.
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123777_,  // Flame particle
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.1,
                    this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.1,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.1,
                    0, -0.05, 0
                );
            }
        }
    }
}
