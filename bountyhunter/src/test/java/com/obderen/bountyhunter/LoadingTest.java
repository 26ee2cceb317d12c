/*
 * Loads the mod once, starts a server and captures everything written to standard error while
 * doing so. It then checks the registries, config, creative tabs, client renderers, particle
 * providers and log lines that loading produced. All tests share the static launcher and captured
 * log from load, so they only read results and never load again.
 */
package com.obderen.bountyhunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
   private static Launcher launcher;
   private static String log;

   @BeforeAll
   static void load() throws Exception {
      // Set before loading so the name that client setup logs can be checked as "Hunter" later.
      System.setProperty("minecraft.username", "Hunter");
      PrintStream err = System.err;
      ByteArrayOutputStream captured = new ByteArrayOutputStream();
      // Autoflush is on, so every logged line reaches captured before the log is read.
      System.setErr(new PrintStream(captured, true));
      try {
         launcher = new Launcher("com.obderen.bountyhunter.bountyhunter");
         launcher.startServer();
      } finally {
         // Restored in finally so a failed load cannot leave standard error redirected for the
         // tests that run after it.
         System.setErr(err);
      }
      log = captured.toString();
   }

   private static List<String> modIds(IForgeRegistry<?> registry) {
      // Keeps only keys in the mod's namespace and cuts off the 13-character "bountyhunter:"
      // prefix. The lists below are compared in order, so they also fix the order in which the
      // fields register.
      return registry.getKeys().stream().filter(id -> id.startsWith("bountyhunter:")).map(id -> id.substring(13)).toList();
   }

   @Test
   void loadingRegistersEverythingAndTheConfig() {
      assertEquals(List.of("silver_coins", "gold_coins", "gold_harpoon", "mutant_core", "cat_boom", "aqua_hide", "fire_fall", "fire_judge",
              "lucky_harvester_pickaxe"), modIds(ForgeRegistries.ITEMS));
      assertEquals(List.of("cat_sword", "fire_boom", "time_boom", "fire_fall", "fire_judge"), modIds(ForgeRegistries.MOB_EFFECTS));
      assertEquals(List.of("cat_boom", "fire_fall_projectile", "fire_judge_weapon", "gold_rain_projectile"), modIds(ForgeRegistries.ENTITY_TYPES));
      assertEquals(List.of("rainbow_particle", "fire_bowen", "gold_coin_particle"), modIds(ForgeRegistries.PARTICLE_TYPES));
      assertInstanceOf(CatSwordEffect.class, bountyhunter.CAT_SWORD_EFFECT.get());
      // Concatenating every config's type and file name makes a second config show up as extra
      // text; exactly one COMMON file named bountyhunter-common.toml must exist.
      assertEquals("COMMON bountyhunter-common.toml", ModLoadingContext.get().getConfigs().stream()
              .map(config -> config.getType() + " " + config.getFileName()).reduce("", String::concat));
      // Proves commonSetup ran during loading.
      assertTrue(log.contains("HELLO FROM COMMON SETUP"), log);

      SwordItem harpoon = assertInstanceOf(SwordItem.class, bountyhunter.GOLD_HARPOON.get());
      assertEquals(Tiers.DIAMOND, harpoon.getTier());
      assertEquals(1561, harpoon.getMaxDamage());
      TieredItem pickaxe = assertInstanceOf(LuckyHarvesterPickaxeItem.class, bountyhunter.LUCKY_HARVESTER_PICKAXE.get());
      assertEquals(Tiers.NETHERITE, pickaxe.getTier());
      assertEquals(Rarity.UNCOMMON, pickaxe.getRarity());
      assertEquals(2031, pickaxe.getMaxDamage());
   }

   @Test
   void creativeTabsGetTheModsItemsAndNamedApples() {
      Map<String, List<String>> tabs = new LinkedHashMap<>();
      launcher.getTabs().forEach((key, stacks) -> {
         // Tabs the mod added nothing to are dropped, so the expected map lists only the four tabs
         // with the mod's entries.
         if (!stacks.isEmpty()) {
            tabs.put(key.location(), stacks.stream().map(LoadingTest::describe).toList());
         }
      });
      // Map equality ignores the order of tabs, but each tab's list must match in order.
      assertEquals(Map.of(
              "minecraft:ingredients", List.of("bountyhunter:silver_coins", "bountyhunter:gold_coins", "bountyhunter:mutant_core",
                      "bountyhunter:cat_boom", "bountyhunter:aqua_hide", "bountyhunter:fire_fall", "bountyhunter:fire_judge"),
              "minecraft:combat", List.of("bountyhunter:gold_harpoon"),
              "minecraft:tools_and_utilities", List.of("bountyhunter:lucky_harvester_pickaxe"),
              "minecraft:food_and_drinks", List.of("minecraft:apple Cat Sword Apple", "minecraft:apple Fire Judge Apple")), tabs);
   }

   private static String describe(ItemStack stack) {
      String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
      // Adds the hover name when there is one, so a renamed apple reads as "minecraft:apple Cat
      // Sword Apple" while a mod item shows just its id.
      return stack.getHoverName() == null ? id : id + " " + stack.getHoverName().getString();
   }

   @Test
   void clientSetupRegistersRenderersAndParticleProviders() {
      assertTrue(log.contains("MINECRAFT NAME >> Hunter"), log);
      Map<String, Float> scales = new LinkedHashMap<>();
      launcher.getRenderers().forEach((type, renderer) -> {
         ThrownItemRenderer<?> thrown = assertInstanceOf(ThrownItemRenderer.class, renderer);
         // All four projectile renderers must draw at full brightness.
         assertTrue(thrown.isFullBright());
         scales.put(ForgeRegistries.ENTITY_TYPES.getKey(type), thrown.getScale());
      });
      // Expected scale for each entity type, keyed by registry name.
      assertEquals(Map.of("bountyhunter:cat_boom", 1.5F, "bountyhunter:fire_fall_projectile", 4.0F,
              "bountyhunter:fire_judge_weapon", 12.0F, "bountyhunter:gold_rain_projectile", 1.0F), scales);

      assertInstanceOf(RainbowParticle.Provider.class, ParticleEngine.getProviders().get(bountyhunter.RAINBOW_PARTICLE.get()));
      assertInstanceOf(FireBowenParticle.Provider.class, ParticleEngine.getProviders().get(bountyhunter.FIRE_BOWEN_PARTICLE.get()));
      assertInstanceOf(GoldCoinParticle.Provider.class, ParticleEngine.getProviders().get(bountyhunter.GOLD_COIN_PARTICLE.get()));
   }

   @Test
   void serverStartIsLoggedOnce() {
      // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
      // exact number of times the message appears; it must be one.
      assertEquals(1, log.split("HELLO from server starting", -1).length - 1, log);
   }
}
