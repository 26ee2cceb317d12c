// Stand-in for Minecraft 1.20.1 (not the game): what a moving projectile ran into.
package net.minecraft.world.phys;

public abstract class HitResult {
   public abstract Type m_6662_();

   public enum Type {
      MISS,
      BLOCK,
      ENTITY
   }
}
