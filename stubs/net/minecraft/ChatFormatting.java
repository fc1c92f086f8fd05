// Stand-in for Minecraft's ChatFormatting (text colours).
package net.minecraft;

public enum ChatFormatting { GREEN, DARK_GRAY, DARK_AQUA }
