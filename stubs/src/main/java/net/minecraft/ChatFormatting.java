// Stand-in for Minecraft's ChatFormatting: the text colours that the mod and the host use.
package net.minecraft;

public enum ChatFormatting {
    RED, GRAY, DARK_GREEN, BLUE
}
