// Stand-in for Minecraft 1.20.1 (not the game): an entity with health, effects and two hands.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
   private final Map<MobEffect, Integer> effects = new LinkedHashMap<>();
   private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();
   private float health = 20.0F;
   private InteractionHand swingingArm;

   public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
      super(type, level);
   }

   public float getHealth() {
      return health;
   }

   public void setHealth(float health) {
      this.health = health;
   }

   /** Gives the effect at amplifier 0 for the given number of ticks. */
   public void addEffect(MobEffect effect, int duration) {
      effects.put(effect, duration);
   }

   public boolean m_21023_(MobEffect effect) {
      return effects.containsKey(effect);
   }

   public void setItemInHand(InteractionHand hand, ItemStack stack) {
      hands.put(hand, stack);
   }

   public ItemStack m_21205_() {
      return hands.getOrDefault(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
   }

   public ItemStack m_21206_() {
      return hands.getOrDefault(InteractionHand.OFF_HAND, ItemStack.EMPTY);
   }

   public void m_6674_(InteractionHand hand) {
      swingingArm = hand;
   }

   /** The hand last swung, or null. */
   public InteractionHand getSwingingArm() {
      return swingingArm;
   }

   /** No item is ever being used here, so this is the main hand, as in the game when idle. */
   public InteractionHand m_7655_() {
      return InteractionHand.MAIN_HAND;
   }

   /** Tells watching clients that the item in the slot broke; there are none here. */
   public void m_21166_(EquipmentSlot slot) {
   }

   public RandomSource m_217043_() {
      return f_19796_;
   }

   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      if (isRemoved() || health <= 0) {
         return false;
      }
      MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount));
      health -= amount;
      if (health <= 0) {
         MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
         m_146870_();
      }
      return true;
   }

   @Override
   public void m_8119_() {
      super.m_8119_();
      for (MobEffect effect : new ArrayList<>(effects.keySet())) {
         int duration = effects.get(effect);
         if (effect.m_6584_(duration, 0)) {
            effect.m_6742_(this, 0);
         }
         if (duration > 1) {
            effects.put(effect, duration - 1);
         } else {
            effects.remove(effect);
         }
      }
   }
}
