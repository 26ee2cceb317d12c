// Stand-in for Minecraft 1.20.1 (not the game): a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
   private final boolean overrideLimiter;

   public ParticleType(boolean overrideLimiter) {
      this.overrideLimiter = overrideLimiter;
   }

   public boolean getOverrideLimiter() {
      return overrideLimiter;
   }
}
