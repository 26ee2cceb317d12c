// Stand-in for Forge 47 (not Forge): what the mod being loaded registers with the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
   private static final ModLoadingContext INSTANCE = new ModLoadingContext();
   private final List<ModConfig> configs = new ArrayList<>();
   private String activeModId;

   public static ModLoadingContext get() {
      return INSTANCE;
   }

   public void setActiveModId(String modId) {
      this.activeModId = modId;
   }

   public List<ModConfig> getConfigs() {
      return configs;
   }

   /**
    * Configs collect in one shared list, not on the active mod's container.
    */
   public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
      configs.add(new ModConfig(type, spec, activeModId));
   }
}
