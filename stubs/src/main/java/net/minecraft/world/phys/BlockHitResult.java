// Stand-in for Minecraft 1.20.1 (not the game): a hit on a block.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
   @Override
   public Type m_6662_() {
      return Type.BLOCK;
   }
}
