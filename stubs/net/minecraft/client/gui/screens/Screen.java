// Stand-in for Minecraft's screen; nothing is drawn.
package net.minecraft.client.gui.screens;

public class Screen {
}
