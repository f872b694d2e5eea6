// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Packet codecs. */
public final class class_9135 {
    public static final class_9139<class_9129, String> field_48554 =
        class_9139.method_56437(class_9129::writeString, class_9129::readString);

    private class_9135() {}
}
