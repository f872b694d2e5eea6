/*
 * Wraps a single family name as a packet whose payload type is identified by the "sync_family" id.
 */
package net.galdelix.families.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.galdelix.api.SpringDaoApiMod;

public record SyncFamilyPacket(String familyName) implements class_8710 {

    public static final class_8710.class_9154<SyncFamilyPacket> TYPE = new class_8710.class_9154<>(SpringDaoApiMod.id("sync_family"));

    /**
     * The codec reads and writes only familyName through a String codec, and rebuilds the packet
     * with the record constructor.
     */
    public static final class_9139<class_9129, SyncFamilyPacket> CODEC =
            class_9139.method_56434(class_9135.field_48554, SyncFamilyPacket::familyName, SyncFamilyPacket::new);

    /**
     * Returns the shared TYPE so the networking layer can match this packet to its codec and
     * handlers.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
