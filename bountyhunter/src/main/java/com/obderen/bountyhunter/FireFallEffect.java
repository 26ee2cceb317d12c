/*
 * Mob effect that acts whenever the remaining duration is a multiple of SPAWN_INTERVAL. Each time,
 * it spawns one FireFallProjectile SPAWN_HEIGHT blocks above the bearer at a random horizontal
 * offset and sends it straight down. Nothing happens when f_46443_ is set.
 */
package com.obderen.bountyhunter;

import java.util.Random;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

class FireFallEffect extends MobEffect {

    // กำหนดความถี่ในการสุ่มยิง (ทุก 1 วินาที)
    private static final int SPAWN_INTERVAL = 20;
    
    // ระยะความสูงที่ลูกไฟจะถูกยิง
    private static final double SPAWN_HEIGHT = 8.0;
    
    // ระยะการสุ่มจุดตกรอบตัวผู้เล่น
    private static final double SPAWN_RANGE = 5.0;

    public FireFallEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        
        if (level.f_46443_) return; // ไม่ทำงานฝั่งไคลเอนต์
        // A new Random is made on each call. (nextDouble - 0.5)·10 lies in [-5, 5); for example,
        // 0.8 gives +3.0, so the spawn point falls in a 10×10 square centred on the bearer.
        Random random = new Random();
        // สุ่มพิกัดตกรอบตัวผู้เล่น
        double offsetX = (random.nextDouble() - 0.5) * SPAWN_RANGE * 2;
        double offsetZ = (random.nextDouble() - 0.5) * SPAWN_RANGE * 2;
        
        // ตำแหน่งเริ่มต้น (สูงขึ้นไป SPAWN_HEIGHT บล็อก)
        double spawnX = livingEntity.m_20185_() + offsetX;
        // The height is relative to the bearer's current y, with no check for blocks overhead.
        double spawnY = livingEntity.m_20186_() + SPAWN_HEIGHT;
        double spawnZ = livingEntity.m_20189_() + offsetZ;
        
        // สร้างและยิงลูกไฟ
        FireFallProjectile fireball = new FireFallProjectile(level, spawnX, spawnY, spawnZ);
        // The value (0, -1, 0) is set before m_7967_ adds the projectile, so it enters the level
        // with no horizontal part.
        fireball.m_20334_(0, -1, 0); // ยิงลงพื้น
        level.m_7967_(fireball);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // With SPAWN_INTERVAL 20, a 100-tick effect spawns at 100, 80, 60, 40 and 20.
        return duration % SPAWN_INTERVAL == 0; // ทำงานตามความถี่ที่กำหนด
    }
}
