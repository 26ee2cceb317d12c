/*
 * Registers the mod's items, mob effects, entity types and particle types through deferred
 * registers, then hooks gameplay events on the Forge bus. The constructor attaches each register
 * and the setup and creative-tab listeners to the mod event bus, then adds attack and death
 * handlers to the global bus. In play, a living attacker with the cat sword effect launches a cat
 * boom entity along its look direction. A kill by a living entity goes to FireJudgeEffect, and if
 * a player holds the gold harpoon in either hand, gold projectiles rain from above the body.
 * Client-only nested handlers attach renderers to the four projectile types and sprite-set
 * providers to the three particle types.
 */
package com.obderen.bountyhunter;

import com.mojang.logging.LogUtils;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(bountyhunter.MODID)
public class bountyhunter {
   public static final String MODID = "bountyhunter";
   private static final Logger LOGGER = LogUtils.getLogger();

   /**
    * Each register only queues suppliers; nothing is built until the register is attached to the
    * mod bus in the constructor, and RegistryObject.get() on any entry is only valid after that
    * registration has run.
    */
   public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
   public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
   public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
   public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
   public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

   // 物品注册
   public static final RegistryObject<Item> SILVER_COINS = ITEMS.register("silver_coins",
           () -> new Item(new Item.Properties()));

   public static final RegistryObject<Item> GOLD_COINS = ITEMS.register("gold_coins",
           () -> new Item(new Item.Properties()));

   /**
    * onLivingDeath compares held items against this exact entry to start the gold rain; 3 and
    * -2.4F are the SwordItem damage and speed modifiers applied on top of Tiers.DIAMOND.
    */
   public static final RegistryObject<Item> GOLD_HARPOON = ITEMS.register("gold_harpoon",
           () -> new SwordItem(
                   Tiers.DIAMOND,
                   3,
                   -2.4F,
                   new Item.Properties().m_41503_(1561)
           ));

   // 异变核心物品注册
   public static final RegistryObject<Item> MUTANT_CORE = ITEMS.register("mutant_core",
           () -> new Item(new Item.Properties()));

   // 苦力怕瞬爆物品注册
   public static final RegistryObject<Item> CAT_BOOM_ITEM = ITEMS.register("cat_boom",
           () -> new Item(new Item.Properties()));

   public static final RegistryObject<Item> aqua_hide = ITEMS.register("aqua_hide",
           () -> new Item(new Item.Properties()));

   // 火落物品注册
   public static final RegistryObject<Item> FIRE_FALL_ITEM = ITEMS.register("fire_fall",
           () -> new Item(new Item.Properties()));

   // 火烈审判物品注册
   public static final RegistryObject<Item> FIRE_JUDGE_ITEM = ITEMS.register("fire_judge",
           () -> new Item(new Item.Properties()));

   // 幸运快速收集器镐注册
   public static final RegistryObject<Item> LUCKY_HARVESTER_PICKAXE = ITEMS.register("lucky_harvester_pickaxe",
           () -> new LuckyHarvesterPickaxeItem(
                   Tiers.NETHERITE,
                   1,
                   -2.8F,
                   new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41503_(2031)
           ));

   // 苦力怕瞬爆效果注册
   public static final RegistryObject<MobEffect> CAT_SWORD_EFFECT = MOB_EFFECTS.register("cat_sword",
           () -> new CatSwordEffect(MobEffectCategory.BENEFICIAL, 0xFF69B4));

   // 火爆效果注册
   public static final RegistryObject<MobEffect> FIRE_BOOM_EFFECT = MOB_EFFECTS.register("fire_boom",
           () -> new FireBoomEffect(MobEffectCategory.BENEFICIAL, 0xFF0000));

   // 时爆效果注册
   public static final RegistryObject<MobEffect> TIME_BOOM_EFFECT = MOB_EFFECTS.register("time_boom",
           () -> new TimeBoomEffect(MobEffectCategory.HARMFUL, 0xFFA500));

   // 火落效果注册
   public static final RegistryObject<MobEffect> FIRE_FALL_EFFECT = MOB_EFFECTS.register("fire_fall",
           () -> new FireFallEffect(MobEffectCategory.BENEFICIAL, 0xFF4500));

   // 火烈审判效果注册
   public static final RegistryObject<MobEffect> FIRE_JUDGE_EFFECT = MOB_EFFECTS.register("fire_judge",
           () -> new FireJudgeEffect(MobEffectCategory.BENEFICIAL, 0xFF6347));

   // 苦力怕瞬爆实体类型注册
   public static final RegistryObject<EntityType<CatBoomEntity>> CAT_BOOM = ENTITIES.register("cat_boom",
           () -> EntityType.Builder.<CatBoomEntity>m_20704_(CatBoomEntity::new, MobCategory.MISC)
                   .m_20699_(0.25F, 0.25F)
                   .m_20702_(4)
                   .m_20717_(10)
                   .m_20712_("cat_boom")
   );

   // 火落投射物实体注册
   public static final RegistryObject<EntityType<FireFallProjectile>> FIRE_FALL_PROJECTILE = ENTITIES.register("fire_fall_projectile",
           () -> EntityType.Builder.<FireFallProjectile>m_20704_(FireFallProjectile::new, MobCategory.MISC)
                   .m_20699_(0.3F, 0.75F)
                   .m_20702_(4)
                   .m_20717_(10)
                   .m_20712_("fire_fall_projectile")
   );

   // 火烈审判武器实体注册
   public static final RegistryObject<EntityType<FireJudgeWeapon>> FIRE_JUDGE_WEAPON = ENTITIES.register("fire_judge_weapon",
           () -> EntityType.Builder.<FireJudgeWeapon>m_20704_(FireJudgeWeapon::new, MobCategory.MISC)
                   .m_20699_(0.5F, 2.0F)
                   .m_20702_(4)
                   .m_20717_(10)
                   .m_20712_("fire_judge_weapon")
   );

   // 金币雨投射物实体注册
   public static final RegistryObject<EntityType<GoldRainProjectile>> GOLD_RAIN_PROJECTILE = ENTITIES.register("gold_rain_projectile",
           () -> EntityType.Builder.<GoldRainProjectile>m_20704_(GoldRainProjectile::new, MobCategory.MISC)
                   .m_20699_(0.25F, 0.25F)
                   .m_20702_(4)
                   .m_20717_(10)
                   .m_20712_("gold_rain_projectile")
   );

   // 粒子类型注册
   public static final RegistryObject<SimpleParticleType> RAINBOW_PARTICLE = PARTICLE_TYPES.register("rainbow_particle",
           () -> new SimpleParticleType(false));

   public static final RegistryObject<SimpleParticleType> FIRE_BOWEN_PARTICLE = PARTICLE_TYPES.register("fire_bowen",
           () -> new SimpleParticleType(false));

   public static final RegistryObject<SimpleParticleType> GOLD_COIN_PARTICLE = PARTICLE_TYPES.register("gold_coin_particle",
           () -> new SimpleParticleType(false));

   /**
    * Runs once when the mod loads; the registers must be attached here, before the registry events
    * fire, or every RegistryObject in this class stays empty and get() fails.
    */
   public bountyhunter() {
      IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
      modEventBus.addListener(this::commonSetup);
      modEventBus.addListener(this::addToCreativeTab);

      ITEMS.register(modEventBus);
      CREATIVE_MODE_TABS.register(modEventBus);
      ENTITIES.register(modEventBus);
      PARTICLE_TYPES.register(modEventBus);
      MOB_EFFECTS.register(modEventBus);

      // register(this) only picks up annotated instance methods, which here means
      // onServerStarting; the attack and death handlers carry no @SubscribeEvent, so the two
      // addListener calls are what connect them.
      MinecraftForge.EVENT_BUS.register(this);
      MinecraftForge.EVENT_BUS.addListener(this::onLivingAttack);
      MinecraftForge.EVENT_BUS.addListener(this::onLivingDeath); // 添加死亡事件监听

      // Config.SPEC is registered as a COMMON config for this mod.
      ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
   }

   /**
    * The event fires once per tab being built; each key check adds entries only for its own tab,
    * so every item here lands in exactly one tab.
    */
   private void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
      if (event.getTabKey() == CreativeModeTabs.f_256968_) {
         event.m_246326_(SILVER_COINS.get());
         event.m_246326_(GOLD_COINS.get());
         event.m_246326_(MUTANT_CORE.get());
         event.m_246326_(CAT_BOOM_ITEM.get());
         event.m_246326_(aqua_hide.get());
         event.m_246326_(FIRE_FALL_ITEM.get());
         event.m_246326_(FIRE_JUDGE_ITEM.get());
      }
      if (event.getTabKey() == CreativeModeTabs.f_256797_) {
         event.m_246326_(GOLD_HARPOON.get());
      }
      if (event.getTabKey() == CreativeModeTabs.f_256869_) {
         event.m_246326_(LUCKY_HARVESTER_PICKAXE.get());
      }
      if (event.getTabKey() == CreativeModeTabs.f_256839_) {
         // Both entries are stacks of the same item, told apart only by the custom display name
         // set through m_41714_, so the tab shows two separate entries.
         event.m_246342_(new ItemStack(Items.f_42410_).m_41714_(Component.m_237113_("Cat Sword Apple")));
         event.m_246342_(new ItemStack(Items.f_42410_).m_41714_(Component.m_237113_("Fire Judge Apple")));
      }
   }

   private void commonSetup(FMLCommonSetupEvent event) {
      LOGGER.info("HELLO FROM COMMON SETUP");
   }

   /**
    * This runs on every attack event whose source is a LivingEntity while it has CAT_SWORD_EFFECT,
    * so it spawns one CatBoomEntity per hit. The attacker may be any LivingEntity, not only a
    * Player.
    */
   public void onLivingAttack(LivingAttackEvent event) {
      // Uses the source's m_7640_ entity, while onLivingDeath reads m_7639_; the two handlers can
      // therefore see different entities for the same damage source.
      if (event.getSource().m_7640_() instanceof LivingEntity) {
         LivingEntity attacker = (LivingEntity) event.getSource().m_7640_();
         if (attacker.m_21023_(CAT_SWORD_EFFECT.get())) {
            // The attacker is passed to the constructor alongside its level.
            CatBoomEntity catBoom = new CatBoomEntity(attacker.m_9236_(), attacker);
            Vec3 lookVec = attacker.m_20154_();
            // Velocity is the look vector scaled by 1.5; a unit look vector of (0, 0, 1) gives a
            // velocity of (0, 0, 1.5).
            catBoom.m_20256_(lookVec.m_82490_(1.5D));
            catBoom.m_6034_(attacker.m_20185_(), attacker.m_20188_(), attacker.m_20189_());
            attacker.m_9236_().m_7967_(catBoom);
            // After spawning, the attacker swings its m_7655_ hand.
            attacker.m_6674_(attacker.m_7655_());
         }
      }
   }

   // ==================== 死亡事件监听 ====================

   /**
    * 监听生物死亡事件，处理金币雨效果和火烈审判效果
    */
   public void onLivingDeath(LivingDeathEvent event) {
      LivingEntity deadEntity = event.getEntity();

      // Any living killer, mob or player, reaches FireJudgeEffect.onKill first; only the gold rain
      // below is limited to players.
      if (event.getSource().m_7639_() instanceof LivingEntity) {
         LivingEntity killer = (LivingEntity) event.getSource().m_7639_();

         // 处理火烈审判效果
         FireJudgeEffect.onKill(killer, deadEntity);

         // 处理金币雨效果
         if (killer instanceof Player) {
            Player player = (Player) killer;
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            // The check is by item identity, so any GOLD_HARPOON stack qualifies whatever its
            // damage or name, and holding it in the off hand alone is enough.
            if (mainHand.m_41720_() == GOLD_HARPOON.get() || offHand.m_41720_() == GOLD_HARPOON.get()) {
               // 触发金币雨效果
               summonGoldRain(deadEntity.m_9236_(), deadEntity.m_20182_());
            }
         }
      }
   }

   /**
    * 在死亡位置上方召唤金币雨
    */
   private void summonGoldRain(Level world, Vec3 deadPos) {
      // Returns before any projectile is made when the level's f_46443_ flag is set, so coins are
      // spawned only on the other side.
      if (world.f_46443_) return;

      // A fresh, unseeded Random is created on each call.
      Random random = new Random();
      int coinCount = 10 + random.nextInt(5); // 10-14个金币

      for (int i = 0; i < coinCount; i++) {
         // 在死亡位置上方随机分散生成
         double offsetX = (random.nextDouble() - 0.5) * 10.0; // 左右范围5格
         // A draw of 0.9 gives (0.9 - 0.5) * 10.0 = 4.0 blocks; the full range is -5 up to just
         // under 5, a 10-block square centred on the body.
         double offsetZ = (random.nextDouble() - 0.5) * 10.0; // 前后范围5格
         // The height is fixed for the whole loop, so every coin starts on the same plane 20
         // blocks above the body.
         double spawnHeight = deadPos.f_82480_ + 20.0; // 生成高度为死亡位置上方20格

         GoldRainProjectile goldProjectile = new GoldRainProjectile(world,
                 deadPos.f_82479_ + offsetX,
                 spawnHeight,
                 deadPos.f_82481_ + offsetZ);

         // 设置投射物的方向为向下
         double motionX = (random.nextDouble() - 0.5) * 0.2;
         // A draw of 0.4 gives -1.0 - 0.2 = -1.2; downward speed lies in (-1.5, -1.0], while
         // horizontal drift stays within ±0.1 so coins fall close to their spawn column.
         double motionY = -1.0 - random.nextDouble() * 0.5;
         double motionZ = (random.nextDouble() - 0.5) * 0.2;

         // Motion is set before m_7967_ adds the projectile to the world.
         goldProjectile.m_20334_(motionX, motionY, motionZ);
         world.m_7967_(goldProjectile);
      }
   }

   /**
    * Reached through register(this) in the constructor, since this is the only annotated instance
    * method.
    */
   @SubscribeEvent
   public void onServerStarting(ServerStartingEvent event) {
      LOGGER.info("HELLO from server starting");
   }

   /**
    * Subscribes on the MOD bus and only on the client dist, so a dedicated server never loads this
    * class or the client classes it references.
    */
   @Mod.EventBusSubscriber(
           modid = MODID,
           bus = Mod.EventBusSubscriber.Bus.MOD,
           value = {Dist.CLIENT}
   )
   public static class ClientModEvents {
      @SubscribeEvent
      public static void onClientSetup(FMLClientSetupEvent event) {
         LOGGER.info("HELLO FROM CLIENT SETUP");
         // Logs the name returned by the chain starting at Minecraft.m_91087_().
         LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());

         // enqueueWork runs the renderer registrations on the main thread after parallel setup;
         // the entity types already exist by client setup, so get() is valid here.
         event.enqueueWork(() -> {
            // 苦力怕瞬爆实体渲染
            EntityRenderers.m_174036_(CAT_BOOM.get(),
                    (context) -> new ThrownItemRenderer(context, 1.5F, true));
            // 火落投射物实体渲染
            EntityRenderers.m_174036_(FIRE_FALL_PROJECTILE.get(),
                    (context) -> new ThrownItemRenderer(context, 4.0F, true));

            // 火烈审判武器实体渲染
            EntityRenderers.m_174036_(FIRE_JUDGE_WEAPON.get(),
                    (context) -> new ThrownItemRenderer(context, 12.0F, true));

            // 金币雨投射物实体渲染
            EntityRenderers.m_174036_(GOLD_RAIN_PROJECTILE.get(),
                    (context) -> new ThrownItemRenderer(context, 1.0F, true));
         });
      }

      // 注册粒子工厂
      @SubscribeEvent
      public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
         // Binds a sprite-set provider to each particle type registered above; without these the
         // client has no factory for those particle types.
         event.registerSpriteSet(RAINBOW_PARTICLE.get(), RainbowParticle.Provider::new);
         event.registerSpriteSet(FIRE_BOWEN_PARTICLE.get(), FireBowenParticle.Provider::new);
         event.registerSpriteSet(GOLD_COIN_PARTICLE.get(), GoldCoinParticle.Provider::new);
      }
   }
}
