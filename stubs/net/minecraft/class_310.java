// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Minecraft client: one a joined player, with its own player entity. */
public class class_310 {
    public final class_746 player;

    public class_310(class_746 player) {
        this.player = player;
    }

    /** Runs the task on the client thread, which here is the caller's. */
    public void execute(Runnable task) {
        task.run();
    }
}
