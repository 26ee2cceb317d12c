/*
 * Checks the particle trails that the mod's projectile entities leave in a client level. Each test
 * spawns one entity with a set velocity and ticks the level. It then renders the particles into a
 * buffer and compares vertex positions, colours and alpha against expected values. Rendered
 * vertices come out relative to the camera at VIEW, so the helpers add VIEW back to get level
 * coordinates. load constructs the mod once, so the entity and particle types used below are
 * registered before any test reads them.
 */
package com.obderen.bountyhunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientParticlesTest {
   /**
    * Camera position for every render call; vertex coordinates are offset by it, which is why
    * centre and the size checks add its components back.
    */
   private static final Vec3 VIEW = new Vec3(1, 2, 3);
   private ClientLevel level;

   @BeforeAll
   static void load() throws Exception {
      new Launcher("com.obderen.bountyhunter.bountyhunter");
   }

   @BeforeEach
   void setUp() {
      // A new level for each test, so particles left by one test never count toward another test's
      // particle-list sizes.
      level = new ClientLevel();
   }

   /**
    * Puts the entity at height 30 over the origin with velocity (xd, yd, 0) and adds it without
    * ticking. Its first particles therefore appear only on the caller's next level.tick().
    */
   private <T extends Entity> T spawn(T entity, double xd, double yd) {
      entity.m_6034_(0, 30, 0);
      entity.m_20334_(xd, yd, 0);
      level.m_7967_(entity);
      return entity;
   }

   /**
    * Draws one particle at partial tick 1.0 and fails unless it emits exactly one four-vertex
    * quad.
    */
   private static List<BufferBuilder.Vertex> render(Particle particle) {
      BufferBuilder buffer = new BufferBuilder();
      particle.m_5744_(buffer, new Camera(VIEW), 1.0F);
      assertEquals(4, buffer.getVertices().size());
      return buffer.getVertices();
   }

   /** The centre of a rendered quad, back in level coordinates. */
   private static Vec3 centre(List<BufferBuilder.Vertex> quad) {
      // Averages each axis over the four vertices; orElseThrow cannot fire because render has
      // already checked the count.
      return new Vec3(quad.stream().mapToDouble(BufferBuilder.Vertex::x).average().orElseThrow() + VIEW.f_82479_,
              quad.stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow() + VIEW.f_82480_,
              quad.stream().mapToDouble(BufferBuilder.Vertex::z).average().orElseThrow() + VIEW.f_82481_);
   }

   @Test
   void catBoomLeavesARainbowTrail() {
      CatBoomEntity boom = spawn(bountyhunter.CAT_BOOM.get().create(level), 1.5, 0);
      level.tick();
      // A single tick of the boom, moving along +x at 1.5, yields exactly two particles.
      assertEquals(2, level.getParticles().size());
      boom.m_146870_();
      for (Particle particle : level.getParticles()) {
         assertInstanceOf(RainbowParticle.class, particle);
         Vec3 start = centre(render(particle));
         // Each particle starts within 0.1 of the boom on x and y.
         assertTrue(Math.abs(start.f_82479_ - boom.m_20185_()) <= 0.1 && Math.abs(start.f_82480_ - boom.m_20186_()) <= 0.1);
         BufferBuilder.Vertex corner = render(particle).get(0);
         // The strongest colour channel is 1.0 and the weakest is about 0.1, so every trail
         // particle is a saturated colour.
         assertEquals(1.0F, Math.max(corner.red(), Math.max(corner.green(), corner.blue())), 1e-6);
         assertEquals(0.1F, Math.min(corner.red(), Math.min(corner.green(), corner.blue())), 0.01F);
      }
      Particle particle = level.getParticles().get(0);
      // Four centres taken one tick apart give three steps, and the asserts compare the last two.
      Vec3[] path = new Vec3[4];
      for (int i = 0; i < 4; i++) {
         path[i] = centre(render(particle));
         level.tick();
      }
      // Each x step is 0.85 of the one before, so the horizontal speed is scaled by 0.85 per tick;
      // for example, a step of 0.2 is followed by 0.17.
      assertEquals(0.85, (path[3].f_82479_ - path[2].f_82479_) / (path[2].f_82479_ - path[1].f_82479_), 1e-6);
      // On y the ratio holds only after adding 0.002 back, so each step is 0.85 of the last minus
      // 0.002; for example, -0.1 is followed by -0.087.
      assertEquals(0.85, (path[3].f_82480_ - path[2].f_82480_ + 0.002) / (path[2].f_82480_ - path[1].f_82480_), 1e-6);
      // Counting starts at 4 because the path loop already ticked four times; the particle's
      // lifetime must fall between 21 and 101 ticks.
      int ticks = 4;
      while (particle.isAlive()) {
         level.tick();
         ticks++;
      }
      assertTrue(ticks >= 21 && ticks <= 101, "lived " + ticks);
   }

   @Test
   void fireJudgeWeaponLeavesFireRunesEverySixthTick() {
      FireJudgeWeapon weapon = spawn(bountyhunter.FIRE_JUDGE_WEAPON.get().create(level), 0, -1.5);
      // Five ticks produce nothing and the sixth produces the first rune, which is what the test
      // name's every-sixth-tick rhythm requires.
      for (int i = 0; i < 5; i++) {
         level.tick();
      }
      assertEquals(List.of(), level.getParticles());
      level.tick();
      Particle rune = assertInstanceOf(FireBowenParticle.class, level.getParticles().get(0));
      // The rune must lie flat at 0.1 below the weapon's height at the tick it appeared, and it
      // must not follow the weapon down.
      double y = weapon.m_20186_();

      double lastSize = 0.8;
      float lastAlpha = 1.0F;
      for (int age = 0; age < 25; age++) {
         List<BufferBuilder.Vertex> quad = render(rune);
         for (BufferBuilder.Vertex vertex : quad) {
            assertEquals(y - 0.1 - VIEW.f_82480_, vertex.y(), 1e-4);
         }
         assertEquals(0.0, centre(quad).f_82479_, 1e-4);
         // For a square centred on the origin in x and z, a corner at (s, s) is s·√2 from the
         // centre, so dividing by √2 gives the half-width s. That half-width starts at no less
         // than 0.8, never shrinks and never passes 7.
         double size = Math.hypot(quad.get(0).x() + VIEW.f_82479_, quad.get(0).z() + VIEW.f_82481_) / Math.sqrt(2);
         assertTrue(size >= lastSize - 1e-4 && size <= 7.0001, "size " + size);
         // Alpha must fall on every tick while red stays at full.
         assertTrue(quad.get(0).alpha() < lastAlpha && quad.get(0).red() == 1.0F && quad.get(0).green() >= 0);
         lastSize = size;
         lastAlpha = quad.get(0).alpha();
         level.tick();
      }
      // After 25 renders the rune has grown to exactly 7.0 and is still alive; one more tick
      // removes it.
      assertEquals(7.0, lastSize, 1e-4);
      assertTrue(rune.isAlive());
      level.tick();
      assertFalse(rune.isAlive());
      // By now the level has ticked 32 times. Runes came at ticks 6, 12, 18, 24 and 30, and the
      // first one has died, which leaves four.
      assertEquals(4, level.getParticles().stream().filter(FireBowenParticle.class::isInstance).count());
   }

   @Test
   void goldRainLeavesSpinningGoldCoins() {
      GoldRainProjectile coin = spawn(bountyhunter.GOLD_RAIN_PROJECTILE.get().create(level), 0, -1);
      level.tick();
      // One tick of a coin falling at -1 yields two particles.
      assertEquals(2, level.getParticles().size());
      coin.m_146870_();
      Particle particle = assertInstanceOf(GoldCoinParticle.class, level.getParticles().get(0));

      // Expected half-size and alpha for the first render; they shrink by a factor of 0.98 and by
      // 0.02 per tick.
      double size = 0.2;
      float alpha = 0.9F;
      double[] angle = new double[3];
      double height = Double.MAX_VALUE;
      for (int i = 0; i < 3; i++) {
         List<BufferBuilder.Vertex> quad = render(particle);
         Vec3 centre = centre(quad);
         for (BufferBuilder.Vertex vertex : quad) {
            double dx = vertex.x() + VIEW.f_82479_ - centre.f_82479_;
            double dz = vertex.z() + VIEW.f_82481_ - centre.f_82481_;
            // Every vertex is exactly size above or below the centre and size away from it in x-z.
            // The quad is therefore upright and turns only about the vertical axis.
            assertEquals(size, Math.abs(vertex.y() + VIEW.f_82480_ - centre.f_82480_), 1e-5);
            assertEquals(size, Math.hypot(dx, dz), 1e-5);
            assertEquals(alpha, vertex.alpha(), 1e-5);
         }
         assertTrue(centre.f_82480_ < height);
         height = centre.f_82480_;
         angle[i] = Math.atan2(quad.get(0).z() + VIEW.f_82481_ - centre.f_82481_, quad.get(0).x() + VIEW.f_82479_ - centre.f_82479_);
         size *= 0.98;
         alpha -= 0.02F;
         level.tick();
      }
      // Equal sines of successive angle changes mean the quad turns by the same amount each tick.
      // Comparing sines keeps a wrap past ±π from breaking the check.
      assertEquals(Math.sin(angle[1] - angle[0]), Math.sin(angle[2] - angle[1]), 1e-4);
   }

   @Test
   void fireFallProjectileTrailMakesNoModParticles() {
      FireFallProjectile fireball = spawn(bountyhunter.FIRE_FALL_PROJECTILE.get().create(level), 0, -1);
      for (int i = 0; i < 5; i++) {
         level.tick();
      }
      assertEquals(List.of(), level.getParticles());
      // The fireball has fallen below 25 from its start at 30, so it moved during these ticks
      // while still leaving no mod particles.
      assertTrue(fireball.m_20186_() < 25);
   }
}
