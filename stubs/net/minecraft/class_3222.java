// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/** Server player entity. */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(server.getWorld(), profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public void method_43496(class_2561 message) {
        super.method_43496(message);
        server.log("[to " + method_7334().getName() + "] " + message.getString());
    }
}
