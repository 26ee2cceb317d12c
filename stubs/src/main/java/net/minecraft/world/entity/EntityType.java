// Stand-in for Minecraft 1.20.1 (not the game): a kind of entity, its size and its factory.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
   private final EntityFactory<T> factory;
   private final MobCategory category;
   public final float width;
   public final float height;
   public final int clientTrackingRange;
   public final int updateInterval;
   private final String name;

   private EntityType(Builder<T> builder, String name) {
      this.factory = builder.factory;
      this.category = builder.category;
      this.width = builder.width;
      this.height = builder.height;
      this.clientTrackingRange = builder.clientTrackingRange;
      this.updateInterval = builder.updateInterval;
      this.name = name;
   }

   public T create(Level level) {
      return factory.create(this, level);
   }

   public MobCategory getCategory() {
      return category;
   }

   @Override
   public String toString() {
      return name;
   }

   public interface EntityFactory<T extends Entity> {
      T create(EntityType<T> type, Level level);
   }

   public static class Builder<T extends Entity> {
      private final EntityFactory<T> factory;
      private final MobCategory category;
      private float width = 0.6F;
      private float height = 1.8F;
      private int clientTrackingRange = 5;
      private int updateInterval = 3;

      private Builder(EntityFactory<T> factory, MobCategory category) {
         this.factory = factory;
         this.category = category;
      }

      public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
         return new Builder<>(factory, category);
      }

      public Builder<T> m_20699_(float width, float height) {
         this.width = width;
         this.height = height;
         return this;
      }

      public Builder<T> m_20702_(int range) {
         this.clientTrackingRange = range;
         return this;
      }

      public Builder<T> m_20717_(int interval) {
         this.updateInterval = interval;
         return this;
      }

      public EntityType<T> m_20712_(String name) {
         return new EntityType<>(this, name);
      }
   }
}
