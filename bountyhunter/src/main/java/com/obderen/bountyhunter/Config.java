package com.obderen.bountyhunter;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config registered in the bountyhunter() constructor. It holds no values yet.
 */
class Config {
   private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

   static final ForgeConfigSpec SPEC = BUILDER.build();
}
