// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Player abilities. */
public class class_1656 {
    public boolean field_7477;
}
