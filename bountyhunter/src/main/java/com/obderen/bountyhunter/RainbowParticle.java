/*
 * Client particle with a random, strongly saturated colour. It moves from its spawn speed, sinks
 * slowly and slows down every tick until a random lifetime ends. The constructor picks the colour,
 * size, lifetime and first sprite. Each tick update stores the previous position, ages the
 * particle, re-picks the sprite, moves it and damps its speed. Provider builds one particle per
 * spawn request and passes the spawn speed through.
 */
package com.obderen.bountyhunter;

import java.awt.Color;
import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

class RainbowParticle extends TextureSheetParticle {
    /**
     * One shared generator serves every instance, for the hue.
     */
    private static final Random RANDOM = new Random();
    private final SpriteSet sprites;
    
    protected RainbowParticle(ClientLevel level, double x, double y, double z, 
                            double xSpeed, double ySpeed, double zSpeed,
                            SpriteSet spriteSet) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = spriteSet;
        
        // ตั้งค่าสุ่มสี
        float hue = RANDOM.nextFloat();
        // Hue in [0, 1) with saturation 0.9 and brightness 1.0; each 0–255 component is scaled to
        // 0–1, so 255 becomes 1.0.
        Color color = Color.getHSBColor(hue, 0.9f, 1.0f);
        this.f_107227_ = color.getRed() / 255f;    // r
        this.f_107228_ = color.getGreen() / 255f;  // g
        this.f_107229_ = color.getBlue() / 255f;   // b
        
        this.m_107250_(0.02f, 0.02f); // ขนาดที่เล็กลง
        // Multiplies the inherited size by a factor in [0.5, 1.1).
        this.f_107663_ *= this.f_107223_.m_188501_() * 0.6F + 0.5F;
        // 20 / [0.2, 1.0) gives a lifetime in (20, 100] ticks, truncated; for example, a random
        // 0.3 gives 20/0.44, which is 45.
        this.f_107225_ = (int)(20.0D / (Math.random() * 0.8D + 0.2D));
        this.m_108339_(spriteSet);
    }

    @Override
    public void m_5989_() {
        // The current position is saved as the previous one before the move below changes it.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        
        // Post-increment: with lifetime 45 the particle keeps ticking through ages 0 to 44, and
        // m_107274_ is called on the tick when age reads 45.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        
        this.m_108339_(this.sprites);
        // Vertical speed drops by 0.002 before the move, then every speed is multiplied by 0.85;
        // for example, 0.1 becomes 0.098 and is moved, then is kept as about 0.083.
        this.f_107216_ -= 0.002D;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107215_ *= 0.85F;
        this.f_107216_ *= 0.85F;
        this.f_107217_ *= 0.85F;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType type, ClientLevel level, 
                              double x, double y, double z, double xd, double yd, double zd) {
            // The spawn speed xd, yd and zd is passed on as the particle's starting speed.
            return new RainbowParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
