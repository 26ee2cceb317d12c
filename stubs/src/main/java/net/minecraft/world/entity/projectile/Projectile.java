// Stand-in for Minecraft 1.20.1 (not the game): an entity with an owner that can hit things.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
   @Nullable
   private Entity owner;

   protected Projectile(EntityType<? extends Projectile> type, Level level) {
      super(type, level);
   }

   @Nullable
   public Entity m_19749_() {
      return owner;
   }

   public void setOwner(@Nullable Entity owner) {
      this.owner = owner;
   }

   /**
    * Block hits do nothing here; the game passes them on to its block-hit method.
    */
   protected void m_6532_(HitResult result) {
      if (result.m_6662_() == HitResult.Type.ENTITY) {
         m_5790_((EntityHitResult) result);
      }
   }

   protected void m_5790_(EntityHitResult result) {
   }
}
