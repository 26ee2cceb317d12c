// Stand-in for Minecraft 1.20.1 (not the game): a projectile that flies by its velocity under gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
   protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
      super(type, level);
   }

   protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
      this(type, level);
      m_6034_(x, y, z);
   }

   protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
      this(type, thrower.m_20185_(), thrower.m_20188_(), thrower.m_20189_(), level);
      setOwner(thrower);
   }

   /**
    * Moves along the velocity in steps of at most a quarter block. The first non-air block, or
    * living entity (not the owner) whose box it enters, is hit there; an entity hit lets it fly
    * on to the end of the move.
    */
   @Override
   public void m_8119_() {
      super.m_8119_();
      Vec3 from = m_20182_();
      Vec3 velocity = m_20184_();
      double length = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82480_ * velocity.f_82480_ + velocity.f_82481_ * velocity.f_82481_);
      int steps = Math.max(1, (int) Math.ceil(length * 4));
      for (int i = 1; i <= steps; i++) {
         Vec3 at = from.m_82520_(velocity.f_82479_ * i / steps, velocity.f_82480_ * i / steps, velocity.f_82481_ * i / steps);
         m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
         HitResult hit = findHit(from, at);
         if (hit != null) {
            m_6532_(hit);
            if (!isRemoved() && hit.m_6662_() == HitResult.Type.ENTITY) {
               m_6034_(from.f_82479_ + velocity.f_82479_, from.f_82480_ + velocity.f_82480_, from.f_82481_ + velocity.f_82481_);
            }
            break;
         }
      }
      m_20334_(velocity.f_82479_ * 0.99, velocity.f_82480_ * 0.99 - 0.03, velocity.f_82481_ * 0.99);
   }

   private HitResult findHit(Vec3 from, Vec3 at) {
      if (!m_9236_().m_8055_(BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_)).m_60795_()) {
         return new BlockHitResult();
      }
      for (Entity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
         if (entity != m_19749_() && entity.m_20191_().contains(at) && !entity.m_20191_().contains(from)) {
            return new EntityHitResult(entity);
         }
      }
      return null;
   }
}
