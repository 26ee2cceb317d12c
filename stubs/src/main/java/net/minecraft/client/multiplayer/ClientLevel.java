// Stand-in for Minecraft 1.20.1 (not the game): the client's level, which also makes, ticks and renders particles.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
   private final List<Particle> particles = new ArrayList<>();

   public ClientLevel() {
      super(true);
   }

   public List<Particle> getParticles() {
      return particles;
   }

   @Override
   public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
      // Makes every particle regardless of distance or particle settings; the game's level passes
      // it to the renderer, which may drop it.
      Particle particle = ParticleEngine.create(options, this, x, y, z, xd, yd, zd);
      if (particle != null) {
         particles.add(particle);
      }
   }

   /** Particles made during this tick are first ticked in the next. */
   @Override
   public void tick() {
      List<Particle> ticking = new ArrayList<>(particles);
      super.tick();
      for (Particle particle : ticking) {
         particle.m_5989_();
      }
      particles.removeIf(particle -> !particle.isAlive());
   }

   public void render(VertexConsumer consumer, Camera camera, float partialTick) {
      for (Particle particle : particles) {
         particle.m_5744_(consumer, camera, partialTick);
      }
   }
}
