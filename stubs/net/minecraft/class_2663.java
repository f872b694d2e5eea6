// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Entity status packet. */
public record class_2663(class_1657 entity, byte status) implements class_2596 {
    @Override
    public String toString() {
        return "entity status " + status + " for " + entity.method_5477().getString();
    }
}
