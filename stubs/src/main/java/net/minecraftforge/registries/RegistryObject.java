// Stand-in for Forge 47 (not Forge): a registry entry that exists once its register is filled.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
   private final String id;
   private T value;

   RegistryObject(String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }

   @SuppressWarnings("unchecked")
   void fill(Object value) {
      this.value = (T) value;
   }

   @Override
   public T get() {
      return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
   }
}
