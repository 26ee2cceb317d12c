// Stand-in for Minecraft 1.20.1 (not the game): a texture's place on the particle atlas.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(String name, float u0, float u1, float v0, float v1) {
}
