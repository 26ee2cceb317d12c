// Stand-in for Minecraft 1.20.1 (not the game): a stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
   public static final EntityType<ItemEntity> TYPE =
           EntityType.Builder.<ItemEntity>m_20704_((type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), MobCategory.MISC)
                   .m_20699_(0.25F, 0.25F).m_20712_("item");
   private final ItemStack stack;
   private int pickupDelay;

   public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
      super(TYPE, level);
      m_6034_(x, y, z);
      this.stack = stack;
   }

   public ItemStack getItem() {
      return stack;
   }

   public int getPickUpDelay() {
      return pickupDelay;
   }

   public void m_32060_() {
      pickupDelay = 10;
   }

   @Override
   public void m_8119_() {
      super.m_8119_();
      // Always counts down here; the game keeps a delay of 32767 as never, and also moves, ages
      // and despawns the item.
      if (pickupDelay > 0) {
         pickupDelay--;
      }
   }
}
