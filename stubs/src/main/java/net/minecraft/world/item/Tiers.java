// Stand-in for Minecraft 1.20.1 (not the game): the vanilla tool materials the mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
   DIAMOND(3.0F, Items.DIAMOND),
   NETHERITE(4.0F, Items.NETHERITE_INGOT);

   private final float attackDamageBonus;
   private final Item repairItem;

   Tiers(float attackDamageBonus, Item repairItem) {
      this.attackDamageBonus = attackDamageBonus;
      this.repairItem = repairItem;
   }

   @Override
   public float getAttackDamageBonus() {
      return attackDamageBonus;
   }

   @Override
   public Item getRepairItem() {
      return repairItem;
   }
}
