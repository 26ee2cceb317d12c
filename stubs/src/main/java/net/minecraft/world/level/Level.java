// Stand-in for Minecraft 1.20.1 (not the game): holds and ticks entities, keeps blocks, records explosions and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
   public final boolean f_46443_;
   public final RandomSource f_46441_ = RandomSource.create();
   public final List<Explosion> explosions = new ArrayList<>();
   public final List<PlayedSound> sounds = new ArrayList<>();
   private final DamageSources damageSources = new DamageSources();
   private final List<Entity> entities = new ArrayList<>();
   private final Map<BlockPos, BlockState> blocks = new HashMap<>();

   protected Level(boolean clientSide) {
      this.f_46443_ = clientSide;
   }

   public boolean m_5776_() {
      return f_46443_;
   }

   public boolean m_7967_(Entity entity) {
      return entities.add(entity);
   }

   /** The entities that have not been removed. */
   public List<Entity> getEntities() {
      return entities.stream().filter(entity -> !entity.isRemoved()).toList();
   }

   public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
      return m_6443_(type, box, entity -> true);
   }

   public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
      return getEntities().stream().filter(type::isInstance).map(type::cast)
              .filter(entity -> entity.m_20191_().intersects(box) && filter.test(entity)).toList();
   }

   /** Ticks each entity there at the start; those added meanwhile join the next tick, removed ones leave. */
   public void tick() {
      for (Entity entity : new ArrayList<>(entities)) {
         if (!entity.isRemoved()) {
            entity.m_8119_();
         }
      }
      entities.removeIf(Entity::isRemoved);
   }

   public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
      // Only recorded here: nothing is damaged, pushed, set alight or broken, unlike the game's
      // explosion.
      Explosion explosion = new Explosion(source, x, y, z, radius, fire, interaction);
      explosions.add(explosion);
      return explosion;
   }

   public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
      return m_255391_(source, x, y, z, radius, false, interaction);
   }

   public DamageSources m_269111_() {
      return damageSources;
   }

   /** Only a client shows particles. */
   public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
   }

   @Override
   public BlockState m_8055_(BlockPos pos) {
      return blocks.getOrDefault(pos, BlockState.AIR);
   }

   public void setBlock(BlockPos pos, BlockState state) {
      // Stores the state as given, with no neighbour updates, flags or block entities, unlike the
      // game's setBlock.
      blocks.put(pos, state);
   }

   public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
      // Recorded once with the player ignored; the game plays the sound to nearby listeners except
      // the given player.
      sounds.add(new PlayedSound(pos, sound, source, volume, pitch));
   }

   public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
   }

   public enum ExplosionInteraction {
      NONE,
      BLOCK
   }
}
