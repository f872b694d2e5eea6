// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Server play network handler: the connection between a server player and its client. */
public class class_3244 {
    public class_3222 field_14140;
    private final class_310 client;

    public class_3244(class_3222 player, class_310 client) {
        this.field_14140 = player;
        this.client = client;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public class_310 getClient() {
        return client;
    }

    /**
     * Only logs; no packet reaches the client.
     */
    public void method_14364(class_2596 packet) {
        field_14140.method_5682().log("[packet to " + field_14140.method_7334().getName() + "] " + packet);
    }
}
