// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Server command source: who runs a command, at which permission level, and where its output goes. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_1657 entity;
    private final int level;
    private final boolean silent;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_1657 entity, int level, boolean silent, Consumer<class_2561> output) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.silent = silent;
        this.output = output;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(server, entity, level, silent, output);
    }

    public class_2168 method_9217() {
        return new class_2168(server, entity, level, true, output);
    }

    /**
     * Ignores broadcastToOps; the game also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent) {
            output.accept(feedback.get());
        }
    }

    /**
     * Red as a § prefix, not styled text.
     */
    public void method_9213(class_2561 message) {
        if (!silent) {
            output.accept(class_2561.method_43470("§c" + message.getString()));
        }
    }

    public MinecraftServer getServer() {
        return server;
    }
}
