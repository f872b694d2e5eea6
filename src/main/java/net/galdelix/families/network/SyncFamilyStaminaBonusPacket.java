package net.galdelix.families.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.galdelix.api.SpringDaoApiMod;
import net.galdelix.families.data.ClientFamilyStaminaBonus;
import net.galdelix.families.data.FamilyStaminaBonus;
import net.galdelix.families.data.PlayerFamilyData;

/**
 * Network packet για συγχρονισμό Stamina Bonus από τον server στον client.
 *
 * <p>Το packet συγχρονίζει το stamina bonus της οικογένειας του παίκτη στο client-side cache.</p>
 *
 * @param staminaBonus το stamina bonus της οικογένειας του παίκτη
 */
public record SyncFamilyStaminaBonusPacket(float staminaBonus) implements class_8710 {

    public static final class_8710.class_9154<SyncFamilyStaminaBonusPacket> TYPE =
            new class_8710.class_9154<>(SpringDaoApiMod.id("sync_family_stamina_bonus"));

    /**
     * Field order in the writer and reader must match; here it is a single float.
     */
    public static final class_9139<class_9129, SyncFamilyStaminaBonusPacket> CODEC =
            class_9139.method_56437(
                    (buf, packet) -> buf.method_52941(packet.staminaBonus),
                    buf -> new SyncFamilyStaminaBonusPacket(buf.readFloat())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Server-side handler (no-op).
     */
    public static void handle(SyncFamilyStaminaBonusPacket packet, ServerPlayNetworking.Context context) {
        // Δεν απαιτείται κανένας χειρισμός στο server side
    }

    /**
     * Handler για το client side.
     * Ενημερώνει το cache με το νέο stamina bonus.
     */
    public static void handleClient(SyncFamilyStaminaBonusPacket packet, ClientPlayNetworking.Context context) {
        // Update το client-side cache
        context.client().execute(() -> {
            // The client keeps one bonus value, not one per player, so each packet overwrites the
            // previous one.
            ClientFamilyStaminaBonus.set(packet.staminaBonus);
        });
    }

    /**
     * Στέλνει στον client το stamina bonus της τρέχουσας οικογένειας του παίκτη.
     *
     * @param player ο παίκτης που θα ενημερωθεί
     */
    public static void sendToPlayer(class_3222 player) {
        // The bonus is recomputed from the current family at send time, so this should be called
        // again after any family change.
        PlayerFamilyData data = PlayerFamilyData.get(player);
        float bonus = FamilyStaminaBonus.getStaminaBonus(data.getFamily());
        ServerPlayNetworking.send(player, new SyncFamilyStaminaBonusPacket(bonus));
    }
}
