/*
 * Mob effect with no per-tick work, because m_6584_ always returns false. Its behaviour lies in
 * the static onKill, which kill-handling code must call with the attacker and the victim. When a
 * Player who has FIRE_JUDGE_EFFECT kills something, onKill spawns a FireJudgeWeapon 10 blocks
 * above the body and sends it downward.
 */
package com.obderen.bountyhunter;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class FireJudgeEffect extends MobEffect {

    private static final float DAMAGE = 50.0f; // ความเสียหาย 50 HP (25 hearts)
    private static final float RANGE = 3.0f;
    private static final int FIRE_DURATION = 100; // 5 วินาที * 20 ticks

    public FireJudgeEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // ไม่ต้องทำอะไรที่นี่ เพราะจะ trigger เมื่อ kill
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false; // ไม่ต้องทำ effect ทุก tick
    }

    // Static method สำหรับแจ้งเตือนเมื่อมีการ kill
    public static void onKill(LivingEntity attacker, LivingEntity killed) {
        // The instanceof test comes first, so mobs return before the effect lookup, and players
        // without the effect return too.
        if (!(attacker instanceof Player) || !attacker.m_21023_(bountyhunter.FIRE_JUDGE_EFFECT.get())) {
            return;
        }

        Level level = attacker.m_9236_();
        // Spawning only when f_46443_ is false adds the weapon once rather than on both sides.
        if (level.f_46443_) return;

        // สร้าง weapon กองไฟที่ตำแหน่งเดียวกับศพ + สูงขึ้น 10 blocks
        Vec3 spawnPos = killed.m_20182_().m_82520_(0, 10, 0); // เพิ่ม y offset อีก 10 blocks
        
        // The constructor already sets (0, -0.13, 0); the call below replaces that with (0, -1.5,
        // 0) before the entity is added.
        FireJudgeWeapon weapon = new FireJudgeWeapon(level, 
            spawnPos.f_82479_,
            spawnPos.f_82480_,
            spawnPos.f_82481_
        );
        
        // ตั้งความเร็วลง
        weapon.m_20334_(0, -1.5, 0); // ยิงลง
        level.m_7967_(weapon);
    }
}
