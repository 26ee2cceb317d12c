// Stand-in for Minecraft 1.20.1 (not the game): a kind of particle; there is no particle limit to override here.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
   public ParticleType(boolean overrideLimiter) {
   }
}
