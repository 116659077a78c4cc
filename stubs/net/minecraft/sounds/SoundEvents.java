// Stand-in for Minecraft's sounds: only the two the mod plays.
package net.minecraft.sounds;

public enum SoundEvents {
    DYE_USE, BRUSH_GENERIC
}
