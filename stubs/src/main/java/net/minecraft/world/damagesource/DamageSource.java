// Stand-in for Minecraft 1.20.1 (not the game): the kind and cause of some damage.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * The kind is a bare id string here; the game uses registered damage types.
 */
public class DamageSource {
   private final String msgId;
   @Nullable
   private final Entity directEntity;
   @Nullable
   private final Entity causingEntity;

   public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
      this.msgId = msgId;
      this.directEntity = directEntity;
      this.causingEntity = causingEntity;
   }

   public String getMsgId() {
      return msgId;
   }

   @Nullable
   public Entity m_7640_() {
      return directEntity;
   }

   @Nullable
   public Entity m_7639_() {
      return causingEntity;
   }
}
