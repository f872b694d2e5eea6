// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Status effects. */
public final class class_1294 {
    public static final class_1291 field_5914 = new class_1291("minecraft:health_boost");

    private class_1294() {}
}
