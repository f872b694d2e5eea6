// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Custom payload. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** Payload id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
