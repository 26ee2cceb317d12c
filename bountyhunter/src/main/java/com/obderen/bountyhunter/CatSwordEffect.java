package com.obderen.bountyhunter;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Does nothing per tick. While it is active, bountyhunter.onLivingAttack throws a CatBoomEntity
 * for each attack.
 */
class CatSwordEffect extends MobEffect {

   public CatSwordEffect(MobEffectCategory category, int color) {
      super(category, color);
   }
}
