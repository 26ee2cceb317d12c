// Stand-in for Minecraft 1.20.1 (not the game): a kind of entity, its size and its factory.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
   private final EntityFactory<T> factory;
   public final float width;
   public final float height;

   private EntityType(EntityFactory<T> factory, float width, float height) {
      this.factory = factory;
      this.width = width;
      this.height = height;
   }

   public T create(Level level) {
      return factory.create(this, level);
   }

   public interface EntityFactory<T extends Entity> {
      T create(EntityType<T> type, Level level);
   }

   /** Category, tracking range, update interval and name only matter to spawning and clients, which are not here. */
   public static class Builder<T extends Entity> {
      private final EntityFactory<T> factory;
      private float width = 0.6F;
      private float height = 1.8F;

      private Builder(EntityFactory<T> factory) {
         this.factory = factory;
      }

      public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
         return new Builder<>(factory);
      }

      public Builder<T> m_20699_(float width, float height) {
         this.width = width;
         this.height = height;
         return this;
      }

      public Builder<T> m_20702_(int range) {
         return this;
      }

      public Builder<T> m_20717_(int interval) {
         return this;
      }

      public EntityType<T> m_20712_(String name) {
         return new EntityType<>(factory, width, height);
      }
   }
}
