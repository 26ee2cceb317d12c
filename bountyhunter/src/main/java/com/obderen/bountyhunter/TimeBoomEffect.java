/*
 * Mob effect that fires once, on the tick when the remaining duration is 1. It then creates a
 * radius-4 explosion at the bearer with ExplosionInteraction.NONE, because DESTROY_BLOCKS is
 * false. It also deals 20 damage directly to the bearer. Both steps run only when f_46443_ is
 * false, and the m_19461_ override does nothing.
 */
package com.obderen.bountyhunter;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

class TimeBoomEffect extends MobEffect {
    
    private static final float EXPLOSION_RADIUS = 4.0f;
    private static final float EXPLOSION_DAMAGE = 20.0f;
    private static final boolean DESTROY_BLOCKS = false; // ระบายไว้เพื่อความชัดเจนของ code
    
    public TimeBoomEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        
        if (!level.f_46443_) {
            // ใช้ ExplosionInteraction.NONE เพื่อไม่ทำลายบล็อก
            // หรือใช้ ExplosionInteraction.BLOCK ถ้าต้องการให้ทำลายบล็อก
            Level.ExplosionInteraction interaction = DESTROY_BLOCKS ? 
                Level.ExplosionInteraction.BLOCK : 
                Level.ExplosionInteraction.NONE;     

            // Null is passed as the explosion's source entity.
            level.m_254849_(
                null,
                livingEntity.m_20185_(),
                livingEntity.m_20186_(),
                livingEntity.m_20189_(),
                EXPLOSION_RADIUS,
                interaction
            );
            
            // This 20 damage goes only to the bearer, on top of the explosion, and its source is
            // built from two nulls.
            livingEntity.m_6469_(level.m_269111_().m_269036_(null, null), EXPLOSION_DAMAGE);
        }
    }

    @Override
    public void m_19461_(Entity source, Entity indirectSource, LivingEntity livingEntity, int amplifier, double health) {
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {    
        // For a 200-tick effect this is false from 200 down to 2 and true at 1, so the effect runs
        // once, as it ends.
        return duration == 1;
    }
}
