// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Items: the four dyes the mod names. */
public final class class_1802 {
    /**
     * Unregistered here, unlike the game's items.
     */
    public static final class_1792 field_8192 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8296 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8632 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8298 = new class_1792(new class_1792.class_1793());

    private class_1802() {}
}
