package com.obderen.bountyhunter;

import com.mojang.logging.LogUtils;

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
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

/**
 * This id must stay equal to MODID, or the registers below would file entries under a different
 * namespace from the loaded mod.
 */
@Mod("bountyhunter")
public class bountyhunter
{

    public static final String MODID = "bountyhunter";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each register call below only stores a supplier; the supplier runs during the registry
     * event, so calling get() on a RegistryObject before then fails.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_,MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,MODID);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

    public static final RegistryObject<Item> SILVER_COINS = ITEMS.register("silver_coins",
            ()->new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> MUTANT_CORE = ITEMS.register("mutant_core",
            ()->new Item(new Item.Properties()));

    public static final RegistryObject<Item> CAT_BOOM_ITEM = ITEMS.register("cat_boom",
            ()->new Item(new Item.Properties()));

    public static final RegistryObject<Item> aqua_hide = ITEMS.register("aqua_hide",
            ()->new Item(new Item.Properties()));

    public static final RegistryObject<Item> FIRE_FALL_ITEM = ITEMS.register("fire_fall",
            ()->new Item(new Item.Properties()));

    public static final RegistryObject<Item> FIRE_JUDGE_ITEM = ITEMS.register("fire_judge",
            ()->new Item(new Item.Properties()));

    /**
     * The second argument is the effect's RGB colour, with no alpha byte.
     */
    public static final RegistryObject<MobEffect> CAT_SWORD_EFFECT = MOB_EFFECTS.register("cat_sword",
            () -> new CatSwordEffect(MobEffectCategory.BENEFICIAL, 0xFF69B4));
    public static final RegistryObject<MobEffect> FIRE_BOOM_EFFECT = MOB_EFFECTS.register("fire_boom",
            () -> new FireBoomEffect(MobEffectCategory.BENEFICIAL, 0xFF0000));

    // 添加TIME_BOOM效果
    public static final RegistryObject<MobEffect> TIME_BOOM_EFFECT = MOB_EFFECTS.register("time_boom",
            () -> new TimeBoomEffect(MobEffectCategory.HARMFUL, 0xFFA500)); // 橙色

    // 添加FIRE_FALL效果
    public static final RegistryObject<MobEffect> FIRE_FALL_EFFECT = MOB_EFFECTS.register("fire_fall",
            () -> new FireFallEffect(MobEffectCategory.BENEFICIAL, 0xFF4500));

    public static final RegistryObject<MobEffect> FIRE_JUDGE_EFFECT = MOB_EFFECTS.register("fire_judge",
            () -> new FireJudgeEffect(MobEffectCategory.BENEFICIAL, 0xFF6347));

    /**
     * The three projectile types use the same builder chain; only the first pair of numbers
     * differs, 0.25 by 0.25 here against 0.5 by 2.0 for the judge weapon.
     */
    public static final RegistryObject<EntityType<CatBoomEntity>> CAT_BOOM =
            ENTITIES.register("cat_boom", () -> EntityType.Builder.<CatBoomEntity>m_20704_(CatBoomEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("cat_boom"));
    public static final RegistryObject<EntityType<FireFallProjectile>> FIRE_FALL_PROJECTILE =
            ENTITIES.register("fire_fall_projectile", () -> EntityType.Builder.<FireFallProjectile>m_20704_(FireFallProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("fire_fall_projectile"));
    public static final RegistryObject<EntityType<FireJudgeWeapon>> FIRE_JUDGE_WEAPON =
            ENTITIES.register("fire_judge_weapon", () -> EntityType.Builder.<FireJudgeWeapon>m_20704_(FireJudgeWeapon::new, MobCategory.MISC)
                    .m_20699_(0.5f, 2.0f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("fire_judge_weapon"));

    // 添加彩虹粒子类型
    public static final RegistryObject<SimpleParticleType> RAINBOW_PARTICLE =
            PARTICLE_TYPES.register("rainbow_particle", () -> new SimpleParticleType(false));

    // 添加燃烧符文粒子类型
    public static final RegistryObject<SimpleParticleType> FIRE_BOWEN_PARTICLE =
            PARTICLE_TYPES.register("fire_bowen", ()->new SimpleParticleType(false));


    /**
     * Listeners and registers must be attached here in the constructor, before the mod bus fires
     * registry events; attaching them later leaves every RegistryObject unfilled.
     */
    public bountyhunter()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addToCreativeTab);

        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ENTITIES.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        MOB_EFFECTS.register(modEventBus);

        // This picks up only the @SubscribeEvent instance methods, such as onServerStarting. The
        // two handlers added next have no annotation, so adding one to them would make them run
        // twice.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingAttack);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingDeath);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void addToCreativeTab(BuildCreativeModeTabContentsEvent event)
    {
        // Tab keys are compared by identity, so each item lands only in the tab whose key matches.
        if(event.getTabKey() == CreativeModeTabs.f_256968_)
        {
            event.m_246326_(SILVER_COINS.get());
            event.m_246326_(MUTANT_CORE.get());
            event.m_246326_(CAT_BOOM_ITEM.get());
            event.m_246326_(aqua_hide.get());
            event.m_246326_(FIRE_FALL_ITEM.get());
            event.m_246326_(FIRE_JUDGE_ITEM.get());
        }

        // 在创造模式物品栏中添加苹果
        if(event.getTabKey() == CreativeModeTabs.f_256839_)
        {
            event.m_246342_(new ItemStack(Items.f_42410_).m_41714_(Component.m_237113_("Cat Sword Apple")).m_41720_().m_7968_().m_41714_(Component.m_237113_("Cat Sword Apple")));
            event.m_246342_(new ItemStack(Items.f_42410_).m_41714_(Component.m_237113_("Fire Judge Apple")).m_41720_().m_7968_().m_41714_(Component.m_237113_("Fire Judge Apple")));
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    /**
     * This spawns one projectile for every attack event while the effect is active, with no
     * cooldown.
     */
    public void onLivingAttack(LivingAttackEvent event) {
        // 检查直接攻击者
        if (event.getSource().m_7640_() instanceof LivingEntity attacker) {
            // 检查攻击者是否有CAT_SWORD效果
            if (attacker.m_21023_(CAT_SWORD_EFFECT.get())) {
                // 发射CatBoom实体
                CatBoomEntity catBoom = new CatBoomEntity(attacker.m_9236_(), attacker);

                // 设置catBoom的初始速度
                Vec3 lookVec = attacker.m_20154_();
                // The velocity is the vector from m_20154_ scaled by 1.5. A unit vector becomes
                // length 1.5.
                catBoom.m_20256_(lookVec.m_82490_(1.5));

                // 设置catBoom的初始位置
                catBoom.m_6034_(attacker.m_20185_(), attacker.m_20188_(), attacker.m_20189_());

                // 将catBoom添加到世界中
                attacker.m_9236_().m_7967_(catBoom);

                // 挥动当前使用的手
                attacker.m_6674_(attacker.m_7655_());
            }
        }
    }

    /**
     * A killer that is null or not a LivingEntity is skipped, so FireJudgeEffect.onKill always
     * gets a living killer.
     */
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity killer) {
            // 处理火神效果
            FireJudgeEffect.onKill(killer, event.getEntity());
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * This class is loaded only on the client and listens on the mod bus, so its methods must stay
     * static.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // Client setup can run off the main thread, so renderer registration is queued to run
            // on it.
            event.enqueueWork(() -> {
                // The float is the render scale and true draws at full brightness. The weapon is
                // drawn at 12, eight times the cat projectile's 1.5.
                EntityRenderers.m_174036_(CAT_BOOM.get(), context -> new ThrownItemRenderer(context, 1.5f, true));
                EntityRenderers.m_174036_(FIRE_FALL_PROJECTILE.get(), context -> new ThrownItemRenderer(context, 4.0f, true));
                EntityRenderers.m_174036_(FIRE_JUDGE_WEAPON.get(), context -> new ThrownItemRenderer(context, 12f, true));

            });
        }

        /**
         * Particle types must already be registered when this event fires, because get() is called
         * on them here.
         */
        @SubscribeEvent
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(RAINBOW_PARTICLE.get(), RainbowParticle.Provider::new);
            event.registerSpriteSet(FIRE_BOWEN_PARTICLE.get(), FireBowenParticle.Provider::new);
        }
    }
}
