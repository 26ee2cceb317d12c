// Stand-in for Minecraft 1.20.1 (not the game): the key of an entry in a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
   private final String registry;
   private final String location;

   private ResourceKey(String registry, String location) {
      this.registry = registry;
      this.location = location;
   }

   public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, String location) {
      return new ResourceKey<>(registry.location, location);
   }

   public static <T> ResourceKey<Registry<T>> createRegistryKey(String location) {
      return new ResourceKey<>("minecraft:root", location);
   }

   public String location() {
      return location;
   }

   @Override
   public String toString() {
      return "ResourceKey[" + registry + " / " + location + "]";
   }
}
