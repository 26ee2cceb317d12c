// Stand-in for Forge 47 (not Forge): a registry kept in insertion order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
   private final Map<String, V> entries = new LinkedHashMap<>();

   @Override
   public V register(String id, V value) {
      // A repeated id silently replaces the entry; Forge rejects duplicate names.
      entries.put(id, value);
      return value;
   }

   @Override
   public String getKey(V value) {
      return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
   }

   @Override
   public Set<String> getKeys() {
      return entries.keySet();
   }
}
