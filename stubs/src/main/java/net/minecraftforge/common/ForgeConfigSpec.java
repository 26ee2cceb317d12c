// Stand-in for Forge 47 (not Forge): a config layout built value by value; it has no values yet.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
   private ForgeConfigSpec() {
   }

   public static class Builder {
      public ForgeConfigSpec build() {
         return new ForgeConfigSpec();
      }
   }
}
