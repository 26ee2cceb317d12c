// Stand-in for Minecraft 1.20.1's client (not the game): the player name comes from the setting minecraft.username.
package net.minecraft.client;

public class Minecraft {
   private static final Minecraft INSTANCE = new Minecraft();
   private final User user = new User(System.getProperty("minecraft.username", "Player"));

   public static Minecraft m_91087_() {
      return INSTANCE;
   }

   public User m_91094_() {
      return user;
   }
}
