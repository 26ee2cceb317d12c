// Stand-in for Forge 47 (not Forge): entries a mod adds to a registry when its bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
   private final IForgeRegistry<T> registry;
   private final String modid;
   private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

   private DeferredRegister(IForgeRegistry<T> registry, String modid) {
      this.registry = registry;
      this.modid = modid;
   }

   public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
      return new DeferredRegister<>(registry, modid);
   }

   /** A registry that Forge does not name gets one of its own. */
   public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
      return new DeferredRegister<>(new ForgeRegistry<>(), modid);
   }

   public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
      RegistryObject<I> object = new RegistryObject<>(modid + ":" + name);
      entries.put(object, supplier);
      return object;
   }

   public void register(IEventBus bus) {
      bus.addListener(this::addEntries);
   }

   private void addEntries(RegisterEvent event) {
      entries.forEach((object, supplier) -> object.fill(registry.register(object.getId(), supplier.get())));
   }
}
