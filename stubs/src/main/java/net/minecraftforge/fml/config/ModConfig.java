// Stand-in for Forge 47 (not Forge): a mod's registered config and its file name.
package net.minecraftforge.fml.config;

import java.util.Locale;

public class ModConfig {
   private final Type type;
   private final String fileName;

   public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
      this.type = type;
      this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
   }

   public Type getType() {
      return type;
   }

   public String getFileName() {
      return fileName;
   }

   public enum Type {
      COMMON
   }
}
