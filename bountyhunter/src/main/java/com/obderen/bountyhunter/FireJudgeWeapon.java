/*
 * Falling projectile spawned by FireJudgeEffect. On any hit it deals DAMAGE to every non-player
 * living entity in a cube around it, passes FIRE_DURATION to m_20254_ on each, then removes
 * itself. Each tick it scales its horizontal motion by 0.25 and takes GRAVITY off the vertical.
 * Every sixth tick it leaves a FIRE_BOWEN_PARTICLE when f_46443_ is true.
 */
package com.obderen.bountyhunter;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

class FireJudgeWeapon extends ThrowableItemProjectile {

    private static final float DAMAGE = 30.0f; // 15 hearts
    private static final float RANGE = 5.0f; // ระยะครอบคลุม
    private static final int FIRE_DURATION = 5; // 5 วินาที
    private static final float GRAVITY = 0.00025f; // ค่าแรงโน้มถ่วงที่ต้องการ
    /**
     * The counter is kept per side and is used only to space the particles.
     */
    private int ticksAlive = 0;

    public FireJudgeWeapon(EntityType<? extends FireJudgeWeapon> type, Level level) {
        super(type, level);
    }

    public FireJudgeWeapon(Level level, double x, double y, double z) {
        super(bountyhunter.FIRE_JUDGE_WEAPON.get(), x, y, z, level);
        this.m_20334_(0, -0.13, 0);
    }

    @Override
    protected Item m_7881_() {
        return bountyhunter.FIRE_JUDGE_ITEM.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // The motion update runs after super.m_8119_(). Horizontal speed shrinks fourfold per tick
        // (1.0, 0.25, 0.0625), and a vertical -1.5 becomes -1.50025 after one tick.
        ticksAlive++;
        
        // ลดความเร็วในแนวนอนและเพิ่มแรงโน้มถ่วง
        this.m_20334_(
            this.m_20184_().f_82479_ * 0.25,
            this.m_20184_().f_82480_ - GRAVITY,
            this.m_20184_().f_82481_ * 0.25
        );
        
        // สร้างอนุภาคไฟ
        if (this.m_9236_().f_46443_ && ticksAlive % 6 == 0) {
            // Because the counter is raised before this check, particles appear on ticks 6, 12, 18
            // and so on; each one stays fixed at the point where it was spawned.
            this.m_9236_().m_7106_(bountyhunter.FIRE_BOWEN_PARTICLE.get(), 
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                0, -0.05, 0);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        
        Level level = this.m_9236_();
        if (level.f_46443_) return;

        // The cube has side 10 and there is no distance trim, so entities near a corner up to
        // about 8.7 blocks (5√3) away are hit, while players are filtered out.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
            new AABB(
                this.m_20185_() - RANGE,
                this.m_20186_() - RANGE,
                this.m_20189_() - RANGE,
                this.m_20185_() + RANGE,
                this.m_20186_() + RANGE,
                this.m_20189_() + RANGE
            ),
            entity -> !(entity instanceof Player)
        );

        for (LivingEntity target : targets) {
            // The source from m_269425_() takes no entity, unlike the source FireFallProjectile
            // builds from itself.
            target.m_6469_(level.m_269111_().m_269425_(), DAMAGE);
            target.m_20254_(FIRE_DURATION);
        }

        // Only the side where f_46443_ is false reaches this removal.
        this.m_146870_();
    }
}
