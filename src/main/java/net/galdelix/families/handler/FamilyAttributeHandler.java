/*
 * Applies a player's family stats on the server and pushes related values to the client. register
 * hooks join, respawn and server-side entity load, and each of these paths calls
 * applyFamilyAttributes. That method looks up the family's configured attributes, sets them, then
 * sends the ODM multiplier and stamina bonus to the client. Most stats are set by running
 * attribute and pehkui scale commands that name the player, at permission level 4. Max health is
 * set directly on its attribute instance.
 */
package net.galdelix.families.handler;

import daot.network.ModNetworking;

import java.util.Locale;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.config.FamiliesConfig;
import net.galdelix.families.data.FamilyODMData;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.network.SyncFamilyODMPacket;
import net.galdelix.families.network.SyncFamilyPacket;
import net.galdelix.families.network.SyncFamilyStaminaBonusPacket;

public class FamilyAttributeHandler {
    
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Join and entity load can both fire for the same player. Every step sets an absolute
            // value rather than adding to one, so applying twice gives the same result.
            applyFamilyAttributes(handler.field_14140);
        });
        
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            applyFamilyAttributes(newPlayer);
            PlayerFamilyData familyData = PlayerFamilyData.get(newPlayer);
            // Respawn is the only path here that resends the family, as the enum constant's name
            // in a SyncFamilyPacket.
            ServerPlayNetworking.send(newPlayer, new SyncFamilyPacket(familyData.getFamily().name()));
        });
        
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The negated world check limits this to server worlds, and the pattern match limits
            // it to server players.
            if (entity instanceof class_3222 player && !world.method_8608()) {
                applyFamilyAttributes(player);
            }
        });
    }
    
    public static void applyFamilyAttributes(class_1657 player) {
        // Client-side players are skipped because every later step needs the server player and its
        // server.
        if (!(player instanceof class_3222 serverPlayer)) return;
        
        FamilyType family = PlayerFamilyData.get(player).getFamily();
        FamiliesConfig.FamilyAttributes attributes = FamiliesConfig.getFamilyAttributes(family);
        
        applyAttributes(serverPlayer, attributes);
        syncOdmData(serverPlayer);
        syncStaminaBonus(serverPlayer);
    }
    
    private static void applyAttributes(class_3222 player, FamiliesConfig.FamilyAttributes attributes) {
        String playerName = player.method_5477().getString();
        
        // Clears one status effect from the player before the base values are rewritten.
        player.method_6016(class_1294.field_5914);
        
        // Locale.US keeps the decimal separator a dot, because a comma from another default locale
        // would break command parsing. For example, a speed of 0.1 is written as "0.100000".
        runCommand(player, String.format(Locale.US, "attribute %s minecraft:generic.movement_speed base set %.6f", playerName, attributes.movementSpeedBase));
        runCommand(player, String.format(Locale.US, "attribute %s minecraft:generic.attack_damage base set %.2f", playerName, attributes.attackDamageBase));
        runCommand(player, String.format(Locale.US, "attribute %s minecraft:generic.armor base set %.2f", playerName, attributes.armorBase));
        runCommand(player, String.format(Locale.US, "attribute %s minecraft:generic.armor_toughness base set %.2f", playerName, attributes.armorToughnessBase));
        
        // Guarded against a missing attribute instance. After the new maximum is set, current
        // health is clamped to it: lowering max health from 20 to 16 while at 20 health leaves 16.
        if (player.method_5996(class_5134.field_23716) != null) {
            player.method_5996(class_5134.field_23716).method_6192(attributes.maxHealthBase);
            player.method_6033(Math.min(player.method_6032(), player.method_6063()));
        }
        
        // Width is always applied. Height and base are applied only when family height is enabled.
        // Otherwise height is reset to 1.000 and base is left for PlayerHeightHandler to set.
        runCommand(player, String.format(Locale.US, "scale set pehkui:width %.3f %s", attributes.widthScale, playerName));
        
        if (FamiliesConfig.familyHeightEnabled()) {
            runCommand(player, String.format(Locale.US, "scale set pehkui:height %.3f %s", attributes.heightScale, playerName));
            runCommand(player, String.format(Locale.US, "scale set pehkui:base %.3f %s", attributes.baseScale, playerName));
        } else {
            runCommand(player, String.format(Locale.US, "scale set pehkui:height 1.000 %s", playerName));
        }
    }
    
    private static void syncStaminaBonus(class_3222 player) {
        SyncFamilyStaminaBonusPacket.sendToPlayer(player);
        
        updateDannyMaxStamina(player);
    }
    
    private static void updateDannyMaxStamina(class_3222 player) {
        // Any exception from ModNetworking is swallowed, so a failure there does not propagate out
        // of applyFamilyAttributes.
        try {
            ModNetworking.getMaxStaminaForPlayer(player);
        } catch (Exception e) {
        }
    }
    
    private static void syncOdmData(class_3222 player) {
        // FamilyODMData computes the multiplier from the player, and it is sent as a single float.
        float odmMultiplier = FamilyODMData.calculateOdmMultiplier(player);
        
        SyncFamilyODMPacket.sendToPlayer(player, odmMultiplier);
    }
    
    /**
     * Commands run from the player's own command source raised to permission level 4, so a player
     * without operator rights still gets them. With no server, the command is skipped silently.
     */
    private static void runCommand(class_3222 player, String command) {
        if (player.method_5682() != null) {
            player.method_5682().method_3734().method_44252(
                player.method_5671().method_9206(4).method_9217(),
                command
            );
        }
    }
}
