// Stand-in for Minecraft 1.20.1 (not the game): the keys of the vanilla creative tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
   public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
   public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
   public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
   public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
   /**
    * Lists only these tabs; the game also has hotbar, search and survival inventory tabs.
    */
   public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(key("building_blocks"), key("colored_blocks"),
           key("natural_blocks"), key("functional_blocks"), key("redstone_blocks"), f_256869_, f_256797_, f_256839_, f_256968_,
           key("spawn_eggs"), key("op_blocks"));

   private static ResourceKey<CreativeModeTab> key(String name) {
      return ResourceKey.create(Registries.f_279569_, "minecraft:" + name);
   }
}
