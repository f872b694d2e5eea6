package net.galdelix.families.network;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.galdelix.api.SpringDaoApiMod;
import net.galdelix.families.data.FamilyODMData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Network packet για συγχρονισμό ODM Speed multiplier από τον server στον client.
 *
 * @param odmSpeedMultiplier το ODM speed multiplier για τον συγκεκριμένο παίκτη
 */
public record SyncFamilyODMPacket(float odmSpeedMultiplier) implements class_8710 {

    public static final class_8710.class_9154<SyncFamilyODMPacket> TYPE = new class_8710.class_9154<>(SpringDaoApiMod.id("sync_family_odm"));

    private static final Logger LOGGER = LoggerFactory.getLogger("galdelix-odm");

    /**
     * Minimum valid ODM multiplier.
     *
     * <p>Values below this are clamped up to it.</p>
     */
    private static final float MIN_VALID_MULTIPLIER = 0.1f;

    /**
     * Maximum valid ODM multiplier.
     *
     * <p>Values above this are clamped down to it.</p>
     */
    private static final float MAX_VALID_MULTIPLIER = 5.0f;

    /**
     * One float written and read back in the same order, so both sides must agree on the single
     * field.
     */
    public static final class_9139<class_9129, SyncFamilyODMPacket> CODEC =
            class_9139.method_56437(
                    (buf, packet) -> buf.method_52941(packet.odmSpeedMultiplier()),
                    buf -> new SyncFamilyODMPacket(buf.readFloat())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Server-side handler (no-op για ODM packets).
     */
    public static void handle(SyncFamilyODMPacket packet, ServerPlayNetworking.Context context) {
        // Δεν απαιτείται αντίδραση στον server
    }

    /**
     * Client-side handler.
     * Ενημερώνει τα client δεδομένα του παίκτη με το νέο multiplier.
     *
     * <p>Το multiplier περιορίζεται στο εύρος [0.1, 5.0]· NaN/Infinity αντικαθίστανται με 1.0.</p>
     */
    public static void handleClient(SyncFamilyODMPacket packet, ClientPlayNetworking.Context context) {
        // The update is handed to the client thread, since the handler may run on the network
        // thread.
        context.client().execute(() -> {
            // The player can be null before the client has joined a world; the packet is then
            // dropped.
            if (context.player() != null) {
                UUID playerId = context.player().method_5667(); // getUuid()
                float multiplier = packet.odmSpeedMultiplier();

                // Επαλήθευση τιμής
                if (Float.isNaN(multiplier) || Float.isInfinite(multiplier)) {
                    LOGGER.error("Received invalid ODM multiplier (NaN/Infinity) for player {}, using 1.0", playerId);
                    multiplier = 1.0f;
                } else if (multiplier < MIN_VALID_MULTIPLIER || multiplier > MAX_VALID_MULTIPLIER) {
                    LOGGER.warn("Received out-of-range ODM multiplier {} for player {}, clamping to valid range",
                            multiplier, playerId);
                    // Clamp to valid range
                    multiplier = Math.max(MIN_VALID_MULTIPLIER, Math.min(multiplier, MAX_VALID_MULTIPLIER));
                }

                // Only the client copy is written; the server sends whatever value it was given,
                // without the bounds check.
                FamilyODMData.updateClientData(playerId, multiplier);
            }
        });
    }

    /**
     * Στέλνει το packet στον client του παίκτη για να ενημερώσει το ODM speed του.
     *
     * @param player     ο server player που θα ενημερωθεί
     * @param multiplier η νέα τιμή του ODM multiplier
     */
    public static void sendToPlayer(class_3222 player, float multiplier) {
        ServerPlayNetworking.send(player, new SyncFamilyODMPacket(multiplier));
    }
}
