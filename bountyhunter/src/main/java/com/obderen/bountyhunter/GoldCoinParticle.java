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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Custom gold coin particle
 * Features continuous rotation around the Y-axis and falling motion
 */
@OnlyIn(Dist.CLIENT)
class GoldCoinParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    private float rotation;
    private float rotationSpeed;

    /**
     * Constructor for the gold coin particle
     * 
     * @param world The client world where the particle exists
     * @param x X-coordinate of spawn position
     * @param y Y-coordinate of spawn position
     * @param z Z-coordinate of spawn position
     * @param motionX Initial velocity in X direction
     * @param motionY Initial velocity in Y direction
     * @param motionZ Initial velocity in Z direction
     * @param sprites Sprite set for rendering the particle texture
     */
    protected GoldCoinParticle(ClientLevel world, double x, double y, double z, 
                              double motionX, double motionY, double motionZ,
                              SpriteSet sprites) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.sprites = sprites;
        // Each tick m_5989_ multiplies this by 0.98, so 0.2 shrinks to about 0.134 after 20 ticks.
        this.f_107663_ = 0.2F;
        this.f_107225_ = 20 + this.f_107223_.m_188503_(20);
        this.f_107226_ = 0.05F;
        this.f_107219_ = true;
        this.f_107227_ = 1.0F; // Red
        this.f_107228_ = 0.843F; // Green (gold color)
        this.f_107229_ = 0.0F; // Blue
        // Starts at 0.9 and m_5989_ lowers it by 0.02 per tick with a floor of zero, so it reaches
        // 0 after 45 ticks.
        this.f_107230_ = 0.9F;
        this.rotation = this.f_107223_.m_188501_() * 360.0F;
        // For a draw in [0,1), the step per tick is between -5 and 5 degrees, so each coin spins
        // either way at its own pace.
        this.rotationSpeed = (this.f_107223_.m_188501_() - 0.5F) * 10.0F;
        this.m_108337_(sprites.m_213979_(this.f_107223_));
    }

    /**
     * Called every tick to update particle state
     * Handles horizontal rotation and falling motion
     */
    @Override
    public void m_5989_() {
        super.m_5989_();
        // Update horizontal rotation for spinning around Y-axis
        this.rotation += this.rotationSpeed;
        // Slowly scale down the particle
        this.f_107663_ *= 0.98F;
        // Fade out gradually
        this.f_107230_ = Math.max(0.0F, this.f_107230_ - 0.02F);
        
        // Occasionally add small random movements
        if (this.f_107224_ % 5 == 0) {
            this.f_107215_ += (this.f_107223_.m_188500_() - 0.5) * 0.05;
            this.f_107217_ += (this.f_107223_.m_188500_() - 0.5) * 0.05;
        }
    }

    /**
     * Returns the render type for this particle
     * 
     * @return ParticleRenderType for textured particles
     */
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Renders the particle with auto-rotation
     * 
     * @param consumer Vertex consumer for rendering
     * @param camera The current camera info
     * @param partialTick Partial tick for smooth rendering
     */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        // Vertices are emitted relative to the camera position, not in world coordinates.
        Vec3 cameraPos = camera.m_90583_();
        float relX = (float)(this.f_107212_ - cameraPos.m_7096_());
        float relY = (float)(this.f_107213_ - cameraPos.m_7098_());
        float relZ = (float)(this.f_107214_ - cameraPos.m_7094_());

        // Create rotation quaternion for spinning around Y-axis
        Quaternionf quaternion = new Quaternionf();
        // Rotates about Y only, so the coin does not turn to face the camera and shows edge-on at
        // 90 and 270 degrees.
        quaternion.rotationZYX(0.0F, this.rotation * ((float)Math.PI / 180F), 0.0F);

        // Calculate quad vertices
        float quadSize = this.m_5902_(partialTick);
        // The quad lies in the XY plane before rotation. Its corners run (-,-), (-,+), (+,+),
        // (+,-) in this order.
        Vector3f[] vertices = new Vector3f[] {
            new Vector3f(-quadSize, -quadSize, 0.0F),
            new Vector3f(-quadSize, quadSize, 0.0F),
            new Vector3f(quadSize, quadSize, 0.0F),
            new Vector3f(quadSize, -quadSize, 0.0F)
        };

        // Apply rotation to vertices
        for (int i = 0; i < 4; ++i) {
            vertices[i].rotate(quaternion);
        }

        // Get UV coordinates
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int packedLight = this.m_6355_(partialTick);

        // Render the four vertices with proper texture coordinates
        consumer.m_5483_(relX + vertices[0].x(), relY + vertices[0].y(), relZ + vertices[0].z())
                .m_7421_(u1, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(packedLight)
                .m_5752_();
        consumer.m_5483_(relX + vertices[1].x(), relY + vertices[1].y(), relZ + vertices[1].z())
                .m_7421_(u1, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(packedLight)
                .m_5752_();
        consumer.m_5483_(relX + vertices[2].x(), relY + vertices[2].y(), relZ + vertices[2].z())
                .m_7421_(u0, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(packedLight)
                .m_5752_();
        consumer.m_5483_(relX + vertices[3].x(), relY + vertices[3].y(), relZ + vertices[3].z())
                .m_7421_(u0, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(packedLight)
                .m_5752_();
    }

    /**
     * Provider for the gold coin particle
     * Instantiates new particles when spawned
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        /**
         * Constructor for the particle provider
         * 
         * @param sprites Sprite set for the particle
         */
        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        /**
         * Creates a new gold coin particle instance
         * 
         * @param type Particle type (not used)
         * @param world Client level where particle spawns
         * @param x X-coordinate of spawn position
         * @param y Y-coordinate of spawn position
         * @param z Z-coordinate of spawn position
         * @param motionX Initial X velocity
         * @param motionY Initial Y velocity
         * @param motionZ Initial Z velocity
         * @return New gold coin particle instance
         */
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world,
                                     double x, double y, double z,
                                     double motionX, double motionY, double motionZ) {
            // The type argument is ignored. Every particle made here shares this provider's sprite
            // set.
            return new GoldCoinParticle(world, x, y, z, motionX, motionY, motionZ, this.sprites);
        }
    }
}
