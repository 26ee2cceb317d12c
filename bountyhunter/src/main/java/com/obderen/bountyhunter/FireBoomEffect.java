/*
 * Mob effect that acts once every 20 ticks of remaining duration and does nothing when f_46443_ is
 * set. On each such tick it passes FIRE_DURATION to m_20254_ on every other living entity within
 * FIRE_RANGE of the bearer's bounding box.
 */
package com.obderen.bountyhunter;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

class FireBoomEffect extends MobEffect {

    private static final int FIRE_DURATION = 3; // 3 วินาที
    private static final double FIRE_RANGE = 5.0;

    public FireBoomEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        
        if (level.f_46443_) return; // ไม่ทำงานฝั่งไคลเอนต์

        // ให้ไฟติดคนรอบๆ 5 บล็อก
        level.m_6443_(LivingEntity.class, livingEntity.m_20191_().m_82400_(FIRE_RANGE), 
            entity -> entity != livingEntity)
            .forEach(entity -> entity.m_20254_(FIRE_DURATION));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True for durations such as 100, 80 and 60, so the apply method runs only on those ticks.
        return duration % 20 == 0; // ทำงานทุกๆ 1 วินาที
    }
}
