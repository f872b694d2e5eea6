/*
 * Receives the three sync packets sent by the server and stores their contents on the client: the
 * family name in PlayerFamilyData, the ODM multiplier in FamilyODMData and the stamina bonus in
 * ClientFamilyStaminaBonus. Each handler queues its work with client().execute instead of touching
 * that state inside the receiver callback.
 */
package net.galdelix.families.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.galdelix.api.SpringDaoApiMod;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.data.ClientFamilyStaminaBonus;
import net.galdelix.families.data.FamilyODMData;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.network.SyncFamilyODMPacket;
import net.galdelix.families.network.SyncFamilyPacket;
import net.galdelix.families.network.SyncFamilyStaminaBonusPacket;

public final class SpringDaoFamiliesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
            SyncFamilyPacket.TYPE,
            (payload, context) -> {
                context.client().execute(() -> {
                    // valueOf needs the exact enum constant name, as produced by name() on the
                    // server; an unknown name throws IllegalArgumentException, which is logged and
                    // leaves the current family unchanged.
                    try {
                        PlayerFamilyData.get(context.player())
                            .setFamily(FamilyType.valueOf(payload.familyName()));
                    } catch (IllegalArgumentException ex) {
                        SpringDaoApiMod.LOGGER.warn(
                            "Invalid family in sync packet: {}", payload.familyName()
                        );
                    }
                });
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            SyncFamilyODMPacket.TYPE,
            (payload, context) -> {
                context.client().execute(() ->
                    FamilyODMData.updateClientData(
                        context.player().method_5667(),
                        payload.odmSpeedMultiplier()
                    )
                );
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            SyncFamilyStaminaBonusPacket.TYPE,
            (payload, context) -> {
                // The stamina bonus is held as one client-wide value, while the ODM multiplier
                // above is stored against the local player's method_5667 key.
                context.client().execute(() ->
                    ClientFamilyStaminaBonus.set(payload.staminaBonus())
                );
            }
        );
    }
}
