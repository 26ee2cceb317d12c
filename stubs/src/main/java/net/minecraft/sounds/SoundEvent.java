// Stand-in for Minecraft 1.20.1 (not the game): a sound that can be played.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
