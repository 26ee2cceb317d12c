// Stand-in for Minecraft 1.20.1 (not the game): a vertex consumer that keeps each finished vertex.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
   private final List<Vertex> vertices = new ArrayList<>();
   private double x, y, z;
   private float u, v, red, green, blue, alpha;
   private int light;

   public List<Vertex> getVertices() {
      return vertices;
   }

   @Override
   public VertexConsumer m_5483_(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
      return this;
   }

   @Override
   public VertexConsumer m_7421_(float u, float v) {
      this.u = u;
      this.v = v;
      return this;
   }

   @Override
   public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
      return this;
   }

   @Override
   public VertexConsumer m_85969_(int packedLight) {
      this.light = packedLight;
      return this;
   }

   @Override
   public void m_5752_() {
      // Stores a record without checking that every element was set; the game's builder writes
      // bytes and throws on an unfilled vertex.
      vertices.add(new Vertex(x, y, z, u, v, red, green, blue, alpha, light));
   }

   public record Vertex(double x, double y, double z, float u, float v, float red, float green, float blue, float alpha, int light) {
   }
}
