/*
 * Client-only particle drawn as a flat textured square in the horizontal plane. It stays pinned to
 * its spawn point and grows from 0.8 up to 7.0 over a 25-tick life. Its colour channels and its
 * fourth colour value, the fade, are recomputed each tick from age over lifetime. The constructor
 * stores the spawn position and derives a starting yaw from xd and zd. The tick update rebuilds
 * size, colour and position, and the render method draws the square from that size and yaw.
 * Provider creates one particle per spawn request and gives it its shared sprite set.
 */
package com.obderen.bountyhunter;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
class FireBowenParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    private float rotationYaw;
    private float rotationPitch = 0.0f;
    private final float initialSize = 0.8f;
    private final float maxSize = 7.0f;
    private final float groundY;  // ระดับพื้นเริ่มต้น
    private final double initialX;
    private final double initialZ;
    
    // ค่าคงที่สำหรับการควบคุมการขยายตัว
    private static final float GROWTH_FACTOR = 3.0f;    // ยิ่งค่ามากยิ่งขยายเร็ว
    private static final float GROWTH_EXPONENT = 1.2f;  // ยิ่งค่ามากยิ่งขยายช้าแล้วเร็วทีหลัง

    protected FireBowenParticle(ClientLevel level, double x, double y, double z, 
                              double xd, double yd, double zd, SpriteSet sprites) {
        // Zero speed goes to the superclass; xd and zd are used only for the yaw below, and yd is
        // unused.
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.f_107225_ = 25; // อายุ tick
        // 0.8 is the half-width at the start, because the render method spans -size to +size.
        this.f_107663_ = initialSize;
        
        // กำหนดค่าสี
        this.f_107226_ = 0.0f;
        this.f_107227_ = 1.0f;
        this.f_107228_ = 1.0f;
        this.f_107229_ = 1.0f;
        // This fourth value starts at 0.8 and is taken down to 0 in the tick update.
        this.f_107230_ = 0.8f;
        
        // เก็บค่าเริ่มต้น
        this.groundY = (float)y;
        // The spawn coordinates are kept so that every tick can pin the particle back to exactly
        // this point.
        this.initialX = x;
        this.initialZ = z;
        
        // The sprite is chosen once, here, from 0 and the lifetime; the tick update never picks it
        // again, so the texture stays fixed.
        this.m_108337_(sprites.m_5819_(0, f_107225_));
        
        // หาทิศทางจาก velocity
        this.rotationYaw = (float)Math.atan2(zd, xd);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        
        // ปรับขนาดตามการใช้ยกกำลัง
        float progress = (float)this.f_107224_ / this.f_107225_;
        float scaledProgress = (float)Math.pow(progress, GROWTH_EXPONENT) * GROWTH_FACTOR;
        // size = min(0.8 + 18.6·p^1.2, 7). At p 0.2 this gives about 3.5, at p 0.4 about 6.99, and
        // from about p 0.4 (tick 10) it stays capped at 7.
        this.f_107663_ = Math.min(initialSize + scaledProgress * 6.2f, maxSize);
        
        // เปลี่ยนสีตามเวลา
        if (progress < 0.4f) {
            this.f_107227_ = 1.0f;
            this.f_107228_ = 1.0f - progress * 1.2f;
            this.f_107229_ = 0.5f - progress * 1.2f;
        } else {
            this.f_107227_ = 1.0f;
            // This restarts channel two at 0.6 when p is 0.4, a little above the 0.52 reached just
            // before, and it reaches 0 at p 0.8.
            this.f_107228_ = Math.max(0f, 0.6f - (progress - 0.4f) * 1.5f);
            this.f_107229_ = 0f;
        }
        
        // 0.8·(1 - p^1.5): 0.8 at birth, about 0.52 at p 0.5 and 0 at the end of life.
        this.f_107230_ = 0.8f - (float)Math.pow(progress, 1.5) * 0.8f;
        
        // ยึดติดกับพื้นเสมอแทนที่จะใช้ velocity
        this.f_107212_ = initialX;  // ไม่เคลื่อนที่ในแกน X
        this.f_107213_ = groundY;   // ยึดติดกับพื้น
        this.f_107214_ = initialZ;  // ไม่เคลื่อนที่ในแกน Z
        
        // หมุนช้าๆ รอบแกน Y
        rotationYaw += 0.1f;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // Camera-relative coordinates; the vertices below are offset from this point.
        float x = (float)(this.f_107212_ - renderInfo.m_90583_().m_7096_());
        float y = (float)(this.f_107213_ - 0.1 - renderInfo.m_90583_().m_7098_()); // ลดต่ำลง 0.1 บล็อก
        float z = (float)(this.f_107214_ - renderInfo.m_90583_().m_7094_());

        Quaternionf quaternion = new Quaternionf();
        quaternion.rotationY(rotationYaw);
        // rotationPitch is always 0 here, so this rotation leaves the corners in the horizontal
        // plane.
        quaternion.rotateX(rotationPitch);

        // สร้างจตุรัสที่ระดับ y=0
        float size = f_107663_;
        // The four corners of a square of side 2·size, about 14 blocks across at the cap of 7.
        Vector3f[] vectors = new Vector3f[]{
            new Vector3f(-size, 0, -size),
            new Vector3f(-size, 0, size),
            new Vector3f(size, 0, size),
            new Vector3f(size, 0, -size)
        };

        for (int i = 0; i < 4; i++) {
            vectors[i].rotate(quaternion);
        }

        // The four corners map to (u1,v1), (u1,v0), (u0,v0) and (u0,v1) in that order, so the
        // texture covers the square once.
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        // One light value for all four vertices, taken at partialTicks.
        int light = this.m_6355_(partialTicks);

        // วาดจตุรัสแนวนอน
        buffer.m_5483_(x + vectors[0].x(), y, z + vectors[0].z())
            .m_7421_(u1, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
            
        buffer.m_5483_(x + vectors[1].x(), y, z + vectors[1].z())
            .m_7421_(u1, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
            
        buffer.m_5483_(x + vectors[2].x(), y, z + vectors[2].z())
            .m_7421_(u0, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
            
        buffer.m_5483_(x + vectors[3].x(), y, z + vectors[3].z())
            .m_7421_(u0, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        /**
         * Each call builds a new particle with this provider's sprite set and passes the spawn
         * arguments through unchanged.
         */
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, 
                              double x, double y, double z, double xd, double yd, double zd) {
            return new FireBowenParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
