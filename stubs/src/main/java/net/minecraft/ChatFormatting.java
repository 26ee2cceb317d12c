// Stand-in for Minecraft 1.20.1 (not the game): text formatting codes.
package net.minecraft;

public enum ChatFormatting {
   GRAY
}
