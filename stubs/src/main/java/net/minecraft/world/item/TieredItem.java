// Stand-in for Minecraft 1.20.1 (not the game): a tool made of a tier, repaired with the tier's item.
package net.minecraft.world.item;

public class TieredItem extends Item {
   private final Tier tier;
   private final float attackDamage;

   public TieredItem(Tier tier, float attackDamageModifier, Properties properties) {
      super(properties);
      this.tier = tier;
      this.attackDamage = attackDamageModifier + tier.getAttackDamageBonus();
   }

   public Tier getTier() {
      return tier;
   }

   public float getAttackDamage() {
      return attackDamage;
   }

   @Override
   public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
      return repair.m_41720_() == tier.getRepairItem() || super.m_6832_(toRepair, repair);
   }
}
