// Stand-in for Forge 47's mod loader (not Forge): loads one @Mod class as the client dist does, and prints what it registered.
package net.minecraftforge.fml.loading;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
   private final String modId;
   private final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
   private final Map<EntityType<?>, EntityRenderer<?>> renderers;

   /** Usage: Launcher MOD_CLASS. Loads the mod, starts the server and prints what the mod registered. */
   public static void main(String[] args) throws ReflectiveOperationException {
      Launcher launcher = new Launcher(args[0]);
      launcher.startServer();
      launcher.print(System.out);
   }

   /** A mod is loaded once in a process, as in the game. */
   public Launcher(String modClassName) throws ReflectiveOperationException {
      Class<?> modClass = Class.forName(modClassName);
      modId = modClass.getAnnotation(Mod.class).value();
      IEventBus modBus = new FMLJavaModLoadingContext(new EventBus()).getModEventBus();
      ModLoadingContext.get().setActiveModId(modId);
      modClass.getConstructor().newInstance();
      // Only classes nested in the mod class are searched here; Forge finds annotated subscriber
      // classes anywhere in the mod.
      for (Class<?> nested : modClass.getDeclaredClasses()) {
         Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
         if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(nested);
         }
      }
      // One RegisterEvent covers every registry here, where Forge posts one per registry.
      modBus.post(new RegisterEvent());
      modBus.post(new FMLCommonSetupEvent());
      FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
      modBus.post(clientSetup);
      clientSetup.runQueuedWork();
      modBus.post(new RegisterParticleProvidersEvent());
      for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.ALL) {
         BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
         modBus.post(event);
         tabs.put(key, event.getEntries());
      }
      renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
   }

   public void startServer() {
      MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
   }

   public Map<ResourceKey<CreativeModeTab>, List<ItemStack>> getTabs() {
      return tabs;
   }

   public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
      return renderers;
   }

   public void print(PrintStream out) {
      printRegistry(out, "items", ForgeRegistries.ITEMS);
      printRegistry(out, "mob effects", ForgeRegistries.MOB_EFFECTS);
      printRegistry(out, "entity types", ForgeRegistries.ENTITY_TYPES);
      printRegistry(out, "particle types", ForgeRegistries.PARTICLE_TYPES);
      out.println("creative tabs:");
      tabs.forEach((key, stacks) -> out.println("  " + key.location() + ": " + stacks.stream().map(Launcher::describe).collect(Collectors.joining(", "))));
      out.println("entity renderers:");
      renderers.forEach((type, renderer) -> out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": " + renderer.getClass().getSimpleName()
              + (renderer instanceof ThrownItemRenderer<?> thrown ? " scale " + thrown.getScale() + (thrown.isFullBright() ? ", full bright" : "") : "")));
      out.println("particle providers:");
      ParticleEngine.getProviders().forEach((type, provider) -> out.println("  " + ForgeRegistries.PARTICLE_TYPES.getKey(type) + ": " + provider.getClass().getName()));
      out.println("configs:");
      ModLoadingContext.get().getConfigs().forEach(config -> out.println("  " + config.getType() + " " + config.getFileName()));
   }

   private void printRegistry(PrintStream out, String title, IForgeRegistry<?> registry) {
      out.println(title + ": " + registry.getKeys().stream().filter(id -> id.startsWith(modId + ":")).collect(Collectors.joining(", ")));
   }

   private static String describe(ItemStack stack) {
      String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
      return stack.getHoverName() == null ? id : id + " \"" + stack.getHoverName().getString() + "\"";
   }
}
