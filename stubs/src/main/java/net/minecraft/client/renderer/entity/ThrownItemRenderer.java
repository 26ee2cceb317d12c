// Stand-in for Minecraft 1.20.1 (not the game): draws a thrown entity as its item, at a scale.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
   private final float scale;
   private final boolean fullBright;

   public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
      super(context);
      this.scale = scale;
      this.fullBright = fullBright;
   }

   public float getScale() {
      return scale;
   }

   public boolean isFullBright() {
      return fullBright;
   }
}
