// Stand-in for Minecraft 1.20.1 (not the game): a thing in a level with a position, motion, fire and removal.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
   public final RandomSource f_19796_ = RandomSource.create();
   private final EntityType<?> type;
   private final Level level;
   private double x;
   private double y;
   private double z;
   private Vec3 motion = new Vec3(0, 0, 0);
   private float yRot;
   private float xRot;
   private int remainingFireTicks;
   private boolean removed;

   protected Entity(EntityType<?> type, Level level) {
      this.type = type;
      this.level = level;
   }

   public Level m_9236_() {
      return level;
   }

   public double m_20185_() {
      return x;
   }

   public double m_20186_() {
      return y;
   }

   public double m_20189_() {
      return z;
   }

   public double m_20188_() {
      return y + type.height * 0.85F;
   }

   public Vec3 m_20182_() {
      return new Vec3(x, y, z);
   }

   public Vec3 m_20184_() {
      return motion;
   }

   public void m_20334_(double x, double y, double z) {
      this.motion = new Vec3(x, y, z);
   }

   public void m_20256_(Vec3 motion) {
      this.motion = motion;
   }

   public void m_6034_(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public AABB m_20191_() {
      double half = type.width / 2.0;
      return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
   }

   public float m_20270_(Entity other) {
      double dx = x - other.x;
      double dy = y - other.y;
      double dz = z - other.z;
      return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
   }

   /** Turns the entity: yaw 0 looks along +z, positive pitch looks down; both in degrees. */
   public void setRot(float yRot, float xRot) {
      this.yRot = yRot;
      this.xRot = xRot;
   }

   public Vec3 m_20154_() {
      double yaw = Math.toRadians(yRot);
      double pitch = Math.toRadians(xRot);
      return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
   }

   public void m_146870_() {
      removed = true;
   }

   public boolean isRemoved() {
      return removed;
   }

   public void m_20254_(int seconds) {
      // Always replaces the fire time, even with a shorter one, whereas the game only raises it
      // and lowers it by Fire Protection for living entities.
      remainingFireTicks = seconds * 20;
   }

   public int getRemainingFireTicks() {
      return remainingFireTicks;
   }

   public DamageSources m_269291_() {
      return level.m_269111_();
   }

   public boolean m_6469_(DamageSource source, float amount) {
      return false;
   }

   /**
    * Only counts fire down here, one tick at a time; the game's tick also moves the entity, hurts
    * it while burning and more.
    */
   public void m_8119_() {
      if (remainingFireTicks > 0) {
         remainingFireTicks--;
      }
   }
}
