// Stand-in for Minecraft 1.20.1 (not the game): a thrown projectile that shows an item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Keeps no stored stack, unlike the game, which shows one or else the default item.
 */
public abstract class ThrowableItemProjectile extends ThrowableProjectile {
   public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
      super(type, level);
   }

   public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
      super(type, x, y, z, level);
   }

   public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity thrower, Level level) {
      super(type, thrower, level);
   }

   protected abstract Item m_7881_();
}
