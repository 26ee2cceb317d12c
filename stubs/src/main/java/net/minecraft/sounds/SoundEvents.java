// Stand-in for Minecraft 1.20.1 (not the game): the vanilla sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
   public static final SoundEvent f_12513_ = new SoundEvent("minecraft:item.totem.use");
}
