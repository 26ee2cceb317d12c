// Stand-in for Forge 47 (not Forge): the layout of a config file.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
}
