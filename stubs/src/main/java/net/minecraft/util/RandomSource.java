// Stand-in for Minecraft 1.20.1 (not the game): a seedable source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
   static RandomSource create() {
      return new Seeded(new Random().nextLong());
   }

   static RandomSource create(long seed) {
      return new Seeded(seed);
   }

   void setSeed(long seed);

   double nextDouble();

   float nextFloat();

   int nextInt(int bound);

   default double m_188500_() {
      return nextDouble();
   }

   default float m_188501_() {
      return nextFloat();
   }

   default int m_188503_(int bound) {
      return nextInt(bound);
   }

   class Seeded extends Random implements RandomSource {
      Seeded(long seed) {
         super(seed);
      }
   }
}
