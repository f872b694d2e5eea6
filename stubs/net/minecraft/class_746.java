// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Client player entity: the client's own object for the same player. */
public class class_746 extends class_1657 {
    public class_746(GameProfile profile) {
        super(new class_1937(true), profile);
    }
}
