// Stand-in for Minecraft 1.20.1 (not the game): makes the damage sources of a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
   public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) {
      return new DamageSource("thrown", projectile, thrower);
   }

   /**
    * The id here is always explosion; the game uses explosion.player when both entities are given.
    */
   public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
      return new DamageSource("explosion", direct, causing);
   }

   public DamageSource m_269425_() {
      return new DamageSource("magic", null, null);
   }

   public DamageSource playerAttack(Player player) {
      return new DamageSource("player", player, player);
   }
}
