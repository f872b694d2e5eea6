// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Typed action result: how a use ended, and the stack left in hand. */
public record class_1271<T>(String result, T value) {
    /**
     * Result is a string, not ActionResult.
     */
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>("success", value);
    }

    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>("consume", value);
    }
}
