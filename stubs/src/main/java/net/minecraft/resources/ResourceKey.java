// Stand-in for Minecraft 1.20.1 (not the game): the key of an entry in a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
   private final String location;

   private ResourceKey(String location) {
      this.location = location;
   }

   public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, String location) {
      return new ResourceKey<>(location);
   }

   public static <T> ResourceKey<Registry<T>> createRegistryKey(String location) {
      return new ResourceKey<>(location);
   }

   public String location() {
      return location;
   }
}
