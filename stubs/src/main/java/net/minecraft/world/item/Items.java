// Stand-in for Minecraft 1.20.1 (not the game): the vanilla items that the mod and the tiers use.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
   public static final Item AIR = register("air");
   public static final Item f_42410_ = register("apple");
   public static final Item DIAMOND = register("diamond");
   public static final Item NETHERITE_INGOT = register("netherite_ingot");

   private static Item register(String name) {
      return ForgeRegistries.ITEMS.register("minecraft:" + name, new Item(new Item.Properties()));
   }
}
