// Stand-in for Minecraft 1.20.1 (not the game): the client's particle providers and their sprite sets.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
   /**
    * Static here; in the game, providers belong to a particle engine instance.
    */
   private static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new LinkedHashMap<>();

   public static Map<ParticleType<?>, ParticleProvider<?>> getProviders() {
      return PROVIDERS;
   }

   public static <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
      PROVIDERS.put(type, provider);
   }

   /** Makes a particle through the provider of its type; a type with none makes nothing. */
   @Nullable
   @SuppressWarnings("unchecked")
   public static <T extends ParticleOptions> Particle create(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
      ParticleProvider<T> provider = (ParticleProvider<T>) PROVIDERS.get(options.m_6012_());
      return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
   }

   /**
    * Reads the texture list of assets/NAMESPACE/particles/PATH.json and lays its textures side by
    * side on the atlas.
    */
   public static SpriteSet loadSprites(String particleId) {
      String[] id = particleId.split(":");
      InputStream definition = ParticleEngine.class.getClassLoader().getResourceAsStream("assets/" + id[0] + "/particles/" + id[1] + ".json");
      if (definition == null) {
         throw new IllegalStateException("Missing texture list for particle " + particleId);
      }
      JsonArray textures = JsonParser.parseReader(new InputStreamReader(definition, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures");
      List<TextureAtlasSprite> sprites = new ArrayList<>();
      for (int i = 0; i < textures.size(); i++) {
         String texture = textures.get(i).getAsString();
         String[] name = texture.split(":");
         String path = name.length == 1 ? "minecraft/textures/particle/" + name[0] : name[0] + "/textures/particle/" + name[1];
         if (ParticleEngine.class.getClassLoader().getResource("assets/" + path + ".png") == null) {
            throw new IllegalStateException("Missing texture " + texture + " for particle " + particleId);
         }
         // Three textures take u 0 to 1/3, 1/3 to 2/3 and 2/3 to 1 with full v; the game stitches
         // the real images onto its atlas.
         sprites.add(new TextureAtlasSprite(texture, (float) i / textures.size(), (float) (i + 1) / textures.size(), 0.0F, 1.0F));
      }
      return new SpriteSet() {
         @Override
         public TextureAtlasSprite m_5819_(int age, int lifetime) {
            // Clamps the index and treats a lifetime under 1 as 1; the game divides by lifetime
            // without either.
            return sprites.get(Math.min(age * (sprites.size() - 1) / Math.max(lifetime, 1), sprites.size() - 1));
         }

         @Override
         public TextureAtlasSprite m_213979_(RandomSource random) {
            return sprites.get(random.m_188503_(sprites.size()));
         }
      };
   }

   public interface SpriteParticleRegistration<T extends ParticleOptions> {
      ParticleProvider<T> create(SpriteSet sprites);
   }
}
