// Stand-in for Minecraft 1.20.1 (not the game): a particle drawn as one textured square facing the camera.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.phys.Vec3;

public abstract class TextureSheetParticle extends Particle {
   /**
    * Fixed at 0.2; the game picks a random size between 0.1 and 0.2.
    */
   protected float f_107663_ = 0.2F;
   protected TextureAtlasSprite sprite;

   protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
      super(level, x, y, z, xd, yd, zd);
   }

   public float m_5902_(float partialTick) {
      return f_107663_;
   }

   protected void m_108337_(TextureAtlasSprite sprite) {
      this.sprite = sprite;
   }

   public void m_108339_(SpriteSet sprites) {
      if (isAlive()) {
         m_108337_(sprites.m_5819_(f_107224_, f_107225_));
      }
   }

   protected float m_5970_() {
      return sprite.u0();
   }

   protected float m_5952_() {
      return sprite.u1();
   }

   protected float m_5951_() {
      return sprite.v0();
   }

   protected float m_5950_() {
      return sprite.v1();
   }

   @Override
   public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
      Vec3 view = camera.m_90583_();
      double x = f_107209_ + (f_107212_ - f_107209_) * partialTick - view.m_7096_();
      double y = f_107210_ + (f_107213_ - f_107210_) * partialTick - view.m_7098_();
      double z = f_107211_ + (f_107214_ - f_107211_) * partialTick - view.m_7094_();
      float size = m_5902_(partialTick);
      float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()}, {1, 1, m_5970_(), m_5951_()}, {1, -1, m_5970_(), m_5950_()}};
      for (float[] corner : corners) {
         // The square stays in the x-y plane and is not turned by the camera's rotation, as it is
         // in the game.
         consumer.m_5483_(x + corner[0] * size, y + corner[1] * size, z).m_7421_(corner[2], corner[3])
                 .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(m_6355_(partialTick)).m_5752_();
      }
   }
}
