// Stand-in for Minecraft 1.20.1 (not the game): an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
   public final double minX, minY, minZ, maxX, maxY, maxZ;

   public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
      this.minX = Math.min(x1, x2);
      this.minY = Math.min(y1, y2);
      this.minZ = Math.min(z1, z2);
      this.maxX = Math.max(x1, x2);
      this.maxY = Math.max(y1, y2);
      this.maxZ = Math.max(z1, z2);
   }

   public AABB m_82400_(double amount) {
      return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
   }

   public boolean intersects(AABB other) {
      return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
              && minZ < other.maxZ && maxZ > other.minZ;
   }

   public boolean contains(Vec3 point) {
      return point.f_82479_ >= minX && point.f_82479_ < maxX && point.f_82480_ >= minY && point.f_82480_ < maxY
              && point.f_82481_ >= minZ && point.f_82481_ < maxZ;
   }
}
