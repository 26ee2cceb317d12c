// Stand-in for Minecraft 1.20.1 (not the game): the vanilla particle type the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
   public static final SimpleParticleType f_123777_ = new SimpleParticleType(false);
}
