// Stand-in for Forge 47 (not Forge): the game's registries that the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
   public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
   public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
   public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
   public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>();
}
