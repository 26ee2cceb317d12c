// Stand-in for Minecraft 1.20.1 (not the game): chat text that can be styled.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
   private final String text;
   private final List<ChatFormatting> style = new ArrayList<>();

   MutableComponent(String text) {
      this.text = text;
   }

   public MutableComponent m_130940_(ChatFormatting format) {
      // Lists formats, duplicates included; the game applies each one to a single style.
      style.add(format);
      return this;
   }

   public List<ChatFormatting> getStyle() {
      return style;
   }

   @Override
   public String getString() {
      return text;
   }
}
