// Stand-in for Minecraft 1.20.1 (not the game): the server's level; records the particles it sends to clients.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
   public final List<SentParticles> sentParticles = new ArrayList<>();

   public ServerLevel() {
      super(false);
   }

   /** Returns the number of players the particles go to. */
   public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
      sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
      return (int) getEntities().stream().filter(Player.class::isInstance).count();
   }

   public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
   }
}
