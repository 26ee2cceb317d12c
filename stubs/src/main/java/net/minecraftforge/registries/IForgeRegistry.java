// Stand-in for Forge 47 (not Forge): a registry of values by id ("namespace:path").
package net.minecraftforge.registries;

import java.util.Set;

import javax.annotation.Nullable;

public interface IForgeRegistry<V> {
   V register(String id, V value);

   @Nullable
   String getKey(V value);

   Set<String> getKeys();
}
