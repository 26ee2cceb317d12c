/*
 * Exercises the mod's server-side behaviour on a new server level with a 17×17 stone floor at y =
 * -1 and a player with 1000 health. Tests drive attacks, effects, kills and block breaks. They
 * then check entities, health, fire ticks, explosions, drops, sounds and sent particles. Every
 * LivingAttackEvent is recorded in attacks, which starts empty for each test, so the source of the
 * latest hit can be read. Helpers spawn mobs on the floor, filter entities by class, tick until a
 * condition holds, and search for random seeds that force the lucky pickaxe down a chosen branch.
 */
package com.obderen.bountyhunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
   /**
    * A plain living mob, 0.6 wide and 1.95 tall, used for targets, bystanders and killers.
    */
   static final EntityType<LivingEntity> MOB = EntityType.Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
   /**
    * Floor and wall block; luckyPickaxeBranches sets a torch made with 0.0F against it.
    */
   static final BlockState STONE = new BlockState("stone", 1.5F);
   private static final List<LivingAttackEvent> attacks = new ArrayList<>();
   private ServerLevel level;
   private Player player;

   @BeforeAll
   static void load() throws Exception {
      new Launcher("com.obderen.bountyhunter.bountyhunter");
      // Added once for the whole class, so the list persists between tests and is cleared in setUp
      // instead.
      MinecraftForge.EVENT_BUS.addListener((LivingAttackEvent event) -> attacks.add(event));
   }

   @BeforeEach
   void setUp() {
      attacks.clear();
      level = new ServerLevel();
      // Covers x and z from -8 to 8, so every mob placed in these tests stands on stone.
      for (int x = -8; x <= 8; x++) {
         for (int z = -8; z <= 8; z++) {
            level.setBlock(new BlockPos(x, -1, z), STONE);
         }
      }
      player = new Player(level);
      // High enough that explosions and hits near the player can be measured without the player
      // dying.
      player.setHealth(1000);
      level.m_7967_(player);
   }

   /**
    * Places the mob at y = 0, standing on the floor, with the given health.
    */
   static LivingEntity mob(Level level, double x, double z, float health) {
      LivingEntity mob = MOB.create(level);
      mob.m_6034_(x, 0, z);
      mob.setHealth(health);
      level.m_7967_(mob);
      return mob;
   }

   static <T extends Entity> List<T> all(Level level, Class<T> type) {
      return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
   }

   /**
    * The condition is checked before each tick and ticking stops once it holds, so a condition
    * that is already true costs no ticks. The test fails if the condition is still false after
    * limit ticks.
    */
   static void tickUntil(Level level, int limit, Predicate<Level> done) {
      for (int i = 0; i < limit && !done.test(level); i++) {
         level.tick();
      }
      assertTrue(done.test(level), "not reached in " + limit + " ticks");
   }

   @Test
   void catSwordThrowsACatBoomThatHurtsAndStopsAtABlock() {
      LivingEntity target = mob(level, 0, 3, 100);
      player.addEffect(bountyhunter.CAT_SWORD_EFFECT.get(), 200);
      // Attacking with the effect active throws exactly one boom, owned by the player.
      player.attack(target);

      List<CatBoomEntity> booms = all(level, CatBoomEntity.class);
      assertEquals(1, booms.size());
      CatBoomEntity boom = booms.get(0);
      assertSame(player, boom.m_19749_());
      // The boom starts at the player's eye height and moves at 1.5 along z, toward the target at
      // z = 3.
      assertEquals(player.m_20188_(), boom.m_20186_(), 1e-9);
      assertEquals(1.5, boom.m_20184_().f_82481_, 1e-9);
      assertEquals(InteractionHand.MAIN_HAND, player.getSwingingArm());

      // A four-block wall at z = 6, for y 0 to 3, catches the boom after it passes the target.
      for (int y = 0; y < 4; y++) {
         level.setBlock(new BlockPos(0, y, 6), STONE);
      }
      level.tick();
      level.tick();
      // 100 minus 1 for the melee hit and 8 for the boom leaves 91.
      assertEquals(100 - 1 - 8, target.getHealth(), 1e-6);
      DamageSource thrown = attacks.get(attacks.size() - 1).getSource();
      assertEquals("thrown", thrown.getMsgId());
      // The boom is the direct source and the player is the causing entity.
      assertSame(boom, thrown.m_7640_());
      assertSame(player, thrown.m_7639_());
      // The boom survives hitting the target and is gone within five more ticks once it reaches
      // the wall.
      assertFalse(boom.isRemoved());
      tickUntil(level, 5, l -> boom.isRemoved());
      assertEquals(List.of(), all(level, CatBoomEntity.class));
   }

   @Test
   void attackWithoutCatSwordThrowsNothing() {
      player.attack(mob(level, 0, 3, 100));
      assertEquals(List.of(), all(level, CatBoomEntity.class));
   }

   @Test
   void fireBoomSetsNearMobsOnFireEveryTwentyTicks() {
      LivingEntity near = mob(level, 3, 0, 100);
      LivingEntity far = mob(level, 8, 0, 100);
      player.addEffect(bountyhunter.FIRE_BOOM_EFFECT.get(), 40);
      level.tick();
      // Fire ticks read 59 after the first tick and drop by one per tick to 40 after 19 more. They
      // are back at 59 on the 21st tick, so the burn is reapplied every 20 ticks.
      assertEquals(59, near.getRemainingFireTicks());
      for (int i = 0; i < 19; i++) {
         level.tick();
      }
      assertEquals(40, near.getRemainingFireTicks());
      level.tick();
      assertEquals(59, near.getRemainingFireTicks());
      // The mob 8 blocks away and the player with the effect are never set on fire.
      assertEquals(0, far.getRemainingFireTicks());
      assertEquals(0, player.getRemainingFireTicks());
   }

   @Test
   void timeBoomExplodesOnItsLastTick() {
      player.addEffect(bountyhunter.TIME_BOOM_EFFECT.get(), 5);
      for (int i = 0; i < 4; i++) {
         level.tick();
      }
      // With a duration of 5, nothing happens during the first four ticks.
      assertEquals(List.of(), level.explosions);
      assertEquals(1000, player.getHealth());
      level.tick();
      // On the fifth tick there is one explosion of 4.0 at the player's position, with no source,
      // no fire and NONE interaction; the player drops from 1000 to 980 and the effect is gone.
      assertEquals(List.of(new Explosion(null, 0, 0, 0, 4.0F, false, Level.ExplosionInteraction.NONE)), level.explosions);
      assertEquals(980, player.getHealth());
      assertFalse(player.m_21023_(bountyhunter.TIME_BOOM_EFFECT.get()));
   }

   @Test
   void fireFallDropsFireballsThatExplodeOnTheFloor() {
      player.addEffect(bountyhunter.FIRE_FALL_EFFECT.get(), 20);
      level.tick();
      List<FireFallProjectile> fireballs = all(level, FireFallProjectile.class);
      assertEquals(1, fireballs.size());
      FireFallProjectile fireball = fireballs.get(0);
      // One tick after the effect is added, one fireball appears at height 8 within 5 blocks of
      // the player horizontally, falling straight down at 1 per tick.
      assertEquals(8.0, fireball.m_20186_());
      assertTrue(Math.abs(fireball.m_20185_()) <= 5 && Math.abs(fireball.m_20189_()) <= 5);
      assertEquals(-1.0, fireball.m_20184_().f_82480_);
      assertEquals(0.0, fireball.m_20184_().f_82479_);

      double x = fireball.m_20185_();
      double z = fireball.m_20189_();
      // The player is moved 4 blocks along z from the fireball's column.
      player.m_6034_(x, 0, z + 4);
      LivingEntity close = mob(level, x + 1.5, z, 100);
      // close is 1.5 from the impact and loses 15. corner is about 2.55 away by √(1.8² + 1.8²),
      // outside the 2.0 radius, and is not hurt.
      LivingEntity corner = mob(level, x + 1.8, z + 1.8, 100);
      tickUntil(level, 20, l -> fireball.isRemoved());

      assertEquals(1, level.explosions.size());
      Explosion explosion = level.explosions.get(0);
      assertSame(fireball, explosion.source());
      assertEquals(2.0F, explosion.radius());
      assertFalse(explosion.fire());
      assertEquals(Level.ExplosionInteraction.NONE, explosion.interaction());
      // The blast happens as the fireball reaches the floor, with y in (-1, 0].
      assertTrue(explosion.y() <= 0 && explosion.y() > -1, "explodes on the floor");
      assertEquals(85, close.getHealth());
      assertEquals(100, corner.getHealth());
      assertEquals(1000, player.getHealth());
      assertEquals(List.of(), all(level, FireFallProjectile.class));
   }

   @Test
   void fireJudgeDropsAWeaponThatBurnsMobsButNotPlayers() {
      player.m_6034_(0, 0, -2);
      player.addEffect(bountyhunter.FIRE_JUDGE_EFFECT.get(), 1000);
      // A victim with 1 health dies to the player's hit, and that kill drops the weapon.
      LivingEntity victim = mob(level, 0, 0, 1);
      LivingEntity near = mob(level, 3, 0, 100);
      LivingEntity far = mob(level, 7, 0, 100);
      player.attack(victim);

      List<FireJudgeWeapon> weapons = all(level, FireJudgeWeapon.class);
      assertEquals(1, weapons.size());
      FireJudgeWeapon weapon = weapons.get(0);
      // The weapon starts at height 10 and falls at 1.5 per tick.
      assertEquals(10.0, weapon.m_20186_());
      assertEquals(-1.5, weapon.m_20184_().f_82480_);
      tickUntil(level, 20, l -> weapon.isRemoved());

      // The mob 3 blocks away loses 30 health and burns for 91 to 100 ticks. The mob at 7 is
      // untouched, and the player takes no damage and no fire.
      assertEquals(70, near.getHealth());
      assertTrue(near.getRemainingFireTicks() > 90 && near.getRemainingFireTicks() <= 100);
      assertEquals(100, far.getHealth());
      assertEquals(0, far.getRemainingFireTicks());
      assertEquals(1000, player.getHealth());
      assertEquals(0, player.getRemainingFireTicks());
   }

   @Test
   void noFireJudgeWeaponWithoutTheEffectOrFromAMob() {
      // The player kills without the effect, then a mob with the effect kills another mob. No
      // weapon appears in either case.
      player.attack(mob(level, 0, 0, 1));
      LivingEntity killer = mob(level, 2, 0, 100);
      killer.addEffect(bountyhunter.FIRE_JUDGE_EFFECT.get(), 1000);
      mob(level, 0, 2, 1).m_6469_(new DamageSource("mob", killer, killer), 5);
      assertEquals(List.of(), all(level, FireJudgeWeapon.class));
   }

   @Test
   void goldHarpoonKillRainsGoldCoins() {
      // The harpoon in the off hand alone is enough.
      player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(bountyhunter.GOLD_HARPOON.get()));
      player.attack(mob(level, 0, 0, 1));

      List<GoldRainProjectile> coins = all(level, GoldRainProjectile.class);
      // Between 10 and 14 coins start at height 20, within 5 blocks of the kill, and fall between
      // 1.0 and 1.5 per tick with at most 0.1 sideways drift.
      assertTrue(coins.size() >= 10 && coins.size() <= 14, "coins: " + coins.size());
      for (GoldRainProjectile coin : coins) {
         Vec3 motion = coin.m_20184_();
         assertEquals(20.0, coin.m_20186_());
         assertTrue(Math.abs(coin.m_20185_()) <= 5 && Math.abs(coin.m_20189_()) <= 5);
         assertTrue(motion.f_82480_ <= -1.0 && motion.f_82480_ >= -1.5 && Math.abs(motion.f_82479_) <= 0.1 && Math.abs(motion.f_82481_) <= 0.1);
      }
      tickUntil(level, 40, l -> all(l, GoldRainProjectile.class).isEmpty());

      // Each coin explodes once with radius 1.5 on landing and leaves one or two gold coin drops.
      assertEquals(coins.size(), level.explosions.size());
      assertTrue(level.explosions.stream().allMatch(explosion -> explosion.radius() == 1.5F));
      List<ItemEntity> drops = all(level, ItemEntity.class);
      assertTrue(drops.size() >= coins.size() && drops.size() <= 2 * coins.size(), "drops: " + drops.size());
      assertTrue(drops.stream().allMatch(drop -> drop.getItem().m_41720_() == bountyhunter.GOLD_COINS.get()));
   }

   @Test
   void goldRainComesOncePerKillAndOnlyWithTheHarpoon() {
      player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bountyhunter.GOLD_HARPOON.get()));
      player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(bountyhunter.GOLD_HARPOON.get()));
      // With a harpoon in both hands the count is still 10 to 14, not doubled.
      player.attack(mob(level, 0, 0, 1));
      int coins = all(level, GoldRainProjectile.class).size();
      assertTrue(coins >= 10 && coins <= 14, "coins: " + coins);

      // A separate level keeps the coins from the first kill out of the unarmed check.
      ServerLevel other = new ServerLevel();
      Player unarmed = new Player(other);
      unarmed.attack(mob(other, 0, 0, 1));
      assertEquals(List.of(), all(other, GoldRainProjectile.class));
   }

   @Test
   void goldRainHurtsWithinItsRadiusAndDropsCoinsOnce() {
      player.m_6034_(0, 0, 5);
      GoldRainProjectile coin = new GoldRainProjectile(level, 0, 2, 0);
      coin.m_20334_(0, -1, 0);
      level.m_7967_(coin);
      // close is 1.2 from the landing point and loses 10. corner is about 1.84 away by √(1.3² +
      // 1.3²), outside the 1.5 radius, and is not hurt.
      LivingEntity close = mob(level, 1.2, 0, 100);
      LivingEntity corner = mob(level, 1.3, 1.3, 100);
      tickUntil(level, 10, l -> coin.isRemoved());
      assertEquals(90, close.getHealth());
      assertEquals(100, corner.getHealth());
      int drops = all(level, ItemEntity.class).size();
      assertTrue(drops == 1 || drops == 2, "drops: " + drops);
   }

   /**
    * Tries seeds upward from 0 and returns the first one whose new RandomSource gives the wanted
    * outcome; it never returns if no seed does.
    */
   static long seedWhere(Predicate<RandomSource> outcome) {
      long seed = 0;
      while (!outcome.test(RandomSource.create(seed))) {
         seed++;
      }
      return seed;
   }

   private BlockPos breakWithPickaxe(BlockState state, boolean lucky, boolean silver) {
      BlockPos pos = new BlockPos(0, 0, 2);
      level.setBlock(pos, state);
      player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bountyhunter.LUCKY_HARVESTER_PICKAXE.get()));
      // The player's first float below 0.05 decides a lucky break, which matches the 5% chance in
      // the tooltip.
      player.f_19796_.setSeed(seedWhere(random -> random.m_188501_() < 0.05F == lucky));
      // The level's fourth draw, a float below 0.1 taken after three m_188500_ draws, decides
      // whether silver coins drop as well.
      level.f_46441_.setSeed(seedWhere(random -> {
         random.m_188500_();
         random.m_188500_();
         random.m_188500_();
         return random.m_188501_() < 0.1F == silver;
      }));
      // The break must succeed and leave air at the position.
      assertTrue(player.destroyBlock(pos));
      assertTrue(level.m_8055_(pos).m_60795_());
      return pos;
   }

   @Test
   void luckyPickaxeDropsCoinsOnALuckyBreak() {
      BlockPos pos = breakWithPickaxe(STONE, true, true);
      // A lucky break on stone costs the pickaxe one point of durability.
      assertEquals(1, player.m_21205_().getDamageValue());
      assertEquals(List.of(new Level.PlayedSound(pos, SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F)), level.sounds);
      List<ItemEntity> drops = all(level, ItemEntity.class);
      // Gold drops first and silver second. Both sit at the block centre (0.5, 0.5, 2.5) with a
      // pickup delay of 10.
      assertEquals(List.of(bountyhunter.GOLD_COINS.get(), bountyhunter.SILVER_COINS.get()), drops.stream().map(drop -> drop.getItem().m_41720_()).toList());
      for (ItemEntity drop : drops) {
         assertEquals(new Vec3(0.5, 0.5, 2.5).toString(), drop.m_20182_().toString());
         assertEquals(10, drop.getPickUpDelay());
      }
      // Five single GOLD_COIN_PARTICLE sends, each within 0.4 of the centre horizontally and
      // between 0.5 and 1.3 in height.
      assertEquals(5, level.sentParticles.size());
      for (ServerLevel.SentParticles particles : level.sentParticles) {
         assertSame(bountyhunter.GOLD_COIN_PARTICLE.get(), particles.particle());
         assertEquals(1, particles.count());
         assertTrue(Math.abs(particles.x() - 0.5) <= 0.4 && particles.y() >= 0.5 && particles.y() <= 1.3 && Math.abs(particles.z() - 2.5) <= 0.4);
      }
   }

   @Test
   void luckyPickaxeBranches() {
      breakWithPickaxe(STONE, true, false);
      assertEquals(List.of(bountyhunter.GOLD_COINS.get()), all(level, ItemEntity.class).stream().map(drop -> drop.getItem().m_41720_()).toList());

      // setUp is called again, so each case gets a fresh level and player.
      setUp();
      // An unlucky break still costs one durability but gives no drops and no sound.
      breakWithPickaxe(STONE, false, true);
      assertEquals(1, player.m_21205_().getDamageValue());
      assertEquals(List.of(), all(level, ItemEntity.class));
      assertEquals(List.of(), level.sounds);

      setUp();
      // A torch built with 0.0F costs no durability.
      breakWithPickaxe(new BlockState("torch", 0.0F), false, false);
      assertEquals(0, player.m_21205_().getDamageValue());

      setUp();
      // Breaking air gives nothing and costs nothing, even with lucky rolls.
      breakWithPickaxe(BlockState.AIR, true, true);
      assertEquals(List.of(), all(level, ItemEntity.class));
      assertEquals(0, player.m_21205_().getDamageValue());
   }

   @Test
   void luckyPickaxeAsAnItem() {
      LuckyHarvesterPickaxeItem pickaxe = (LuckyHarvesterPickaxeItem) bountyhunter.LUCKY_HARVESTER_PICKAXE.get();
      ItemStack stack = new ItemStack(pickaxe);
      List<Component> tooltip = new ArrayList<>();
      pickaxe.m_7373_(stack, level, tooltip, null);
      assertEquals(List.of("§6幸运收割者 §7- 触发时还有10%概率额外掉落古代货币", "§75% 概率掉落破损的金币"), tooltip.stream().map(Component::getString).toList());
      assertTrue(tooltip.stream().allMatch(line -> ((MutableComponent) line).getStyle().equals(List.of(ChatFormatting.GRAY))));
      // m_6473_ returns 15, and m_6832_ accepts GOLD_COINS and netherite ingots but rejects
      // diamonds and SILVER_COINS.
      assertTrue(pickaxe.m_8120_(stack));
      assertEquals(15, pickaxe.m_6473_());
      assertTrue(pickaxe.isBookEnchantable(stack, new ItemStack(Items.f_42410_)));
      assertTrue(pickaxe.m_6832_(stack, new ItemStack(bountyhunter.GOLD_COINS.get())));
      assertTrue(pickaxe.m_6832_(stack, new ItemStack(Items.NETHERITE_INGOT)));
      assertFalse(pickaxe.m_6832_(stack, new ItemStack(Items.DIAMOND)));
      assertFalse(pickaxe.m_6832_(stack, new ItemStack(bountyhunter.SILVER_COINS.get())));
   }
}
