// Stand-in for Minecraft 1.20.1 (not the game): a block, by name and how long it takes to break.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public record BlockState(String name, float destroySpeed) {
   public static final BlockState AIR = new BlockState("air", 0.0F);

   public boolean m_60795_() {
      return name.equals("air");
   }

   public float m_60800_(BlockGetter level, BlockPos pos) {
      return destroySpeed;
   }
}
