// Stand-in for Minecraft 1.20.1 (not the game): a stack of an item with wear and a custom name.
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
   public static final ItemStack EMPTY = new ItemStack(Items.AIR);
   private final Item item;
   private int count = 1;
   private int damage;
   @Nullable
   private Component hoverName;

   public ItemStack(ItemLike item) {
      this.item = item.m_5456_();
   }

   public Item m_41720_() {
      return isEmpty() ? Items.AIR : item;
   }

   public boolean isEmpty() {
      return count <= 0 || item == Items.AIR;
   }

   public int getDamageValue() {
      return damage;
   }

   /** The custom name, or null. */
   @Nullable
   public Component getHoverName() {
      return hoverName;
   }

   public ItemStack m_41714_(@Nullable Component name) {
      this.hoverName = name;
      return this;
   }

   /**
    * The game skips clients and creative players, rolls Unbreaking, and calls the callback before
    * taking one item and resetting wear; this stub empties the stack first.
    */
   public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
      if (item.getMaxDamage() <= 0 || isEmpty()) {
         return;
      }
      damage += amount;
      if (damage >= item.getMaxDamage()) {
         count = 0;
         onBroken.accept(entity);
      }
   }
}
