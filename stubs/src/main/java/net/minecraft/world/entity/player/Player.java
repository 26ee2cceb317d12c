// Stand-in for Minecraft 1.20.1 (not the game): a player who attacks and breaks blocks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
   public static final EntityType<Player> TYPE =
           EntityType.Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

   public Player(Level level) {
      super(TYPE, level);
   }

   /** A melee hit: 1 for the fist plus the held tool's attack damage. */
   public boolean attack(Entity target) {
      float damage = 1.0F + (m_21205_().m_41720_() instanceof TieredItem tool ? tool.getAttackDamage() : 0.0F);
      return target.m_6469_(m_269291_().playerAttack(this), damage);
   }

   /** The game's path for breaking a block with the main-hand stack. */
   public boolean destroyBlock(BlockPos pos) {
      ItemStack stack = m_21205_();
      if (stack.m_41720_().onBlockStartBreak(stack, pos, this)) {
         return false;
      }
      BlockState state = m_9236_().m_8055_(pos);
      m_9236_().setBlock(pos, BlockState.AIR);
      stack.m_41720_().m_6813_(stack, m_9236_(), state, pos, this);
      return true;
   }
}
