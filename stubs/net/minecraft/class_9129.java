// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Registry byte buffer: written by the server, flipped, then read by the client. */
public class class_9129 {
    /**
     * Fixed 65536 bytes; the game's buffer grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);

    public class_9129 method_52941(float value) {
        bytes.putFloat(value);
        return this;
    }

    public float readFloat() {
        return bytes.getFloat();
    }

    public void writeString(String value) {
        byte[] encoded = value.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(encoded.length).put(encoded);
    }

    public String readString() {
        byte[] encoded = new byte[bytes.getInt()];
        bytes.get(encoded);
        return new String(encoded, StandardCharsets.UTF_8);
    }

    public class_9129 flip() {
        bytes.flip();
        return this;
    }
}
