// Stand-in for Minecraft 1.20.1 (not the game): an item and its default behaviour, with Forge's additions.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
   private final int maxDamage;
   private final Rarity rarity;

   public Item(Properties properties) {
      this.maxDamage = properties.maxDamage;
      this.rarity = properties.rarity;
   }

   public int getMaxDamage() {
      return maxDamage;
   }

   public Rarity getRarity() {
      return rarity;
   }

   @Override
   public Item m_5456_() {
      return this;
   }

   public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
   }

   /** Glints when enchanted; nothing is enchanted here. */
   public boolean m_8120_(ItemStack stack) {
      return false;
   }

   public int m_6473_() {
      return 0;
   }

   public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
      return false;
   }

   public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
      return false;
   }

   /** Forge: true stops the block from breaking. */
   public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
      return false;
   }

   public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
      return true;
   }

   public static class Properties {
      private int maxDamage;
      private Rarity rarity = Rarity.COMMON;

      /**
       * Only the durability is kept here, while the game's method also caps the stack size at 1.
       */
      public Properties m_41503_(int maxDamage) {
         this.maxDamage = maxDamage;
         return this;
      }

      public Properties m_41497_(Rarity rarity) {
         this.rarity = rarity;
         return this;
      }
   }
}
