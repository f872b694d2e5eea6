/*
 * Sets each player's pehkui base scale from a per-player height and carries family data across
 * respawn. register applies the height on join, respawn and server-side entity load, and copies
 * data from the old entity on copy. applyHeight picks its source in priority order: a stored
 * custom height first. Next, when family height is enabled and the family is one of eight with
 * configured dimensions, it leaves the scale alone. Otherwise it uses a height from
 * PlayerHeightUtil keyed by UUID. Scale is set through commands run at permission level 4.
 */
package net.galdelix.families.handler;

import java.util.Locale;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.config.FamiliesConfig;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.util.PlayerHeightUtil;

public class PlayerHeightHandler {
    
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            applyHeight(handler.field_14140);
        });
        
        // Data is copied to the new player before it loads and before any AFTER_RESPAWN listener
        // runs, so every handler sees the old family and custom height on the respawned entity.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> copyData(oldPlayer, newPlayer));

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            applyHeight(newPlayer);
        });
        
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_3222 player && !world.method_8608()) {
                applyHeight(player);
            }
        });
    }
    
    public static void applyHeight(class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        
        PlayerFamilyData data = PlayerFamilyData.get(player);
        
        // A custom height wins over family dimensions and the config switch. For example, 1.85
        // sends "scale set pehkui:base 1.850 Name". Width is reset to 1.0 here, so whichever of
        // this and FamilyAttributeHandler runs later decides the width.
        if (data.hasCustomHeight()) {
            float height = data.getCustomHeight();
            String formattedHeight = String.format(Locale.US, "%.3f", height);
            String playerName = player.method_5477().getString();
            runCommand(serverPlayer, "scale set pehkui:base " + formattedHeight + " " + playerName);
            runCommand(serverPlayer, "scale set pehkui:width 1.0 " + playerName);
            return;
        }
        
        // For these families with family height on, the base and height scales set by
        // FamilyAttributeHandler stand, so nothing is touched here.
        if (FamiliesConfig.familyHeightEnabled() && hasFamilyWithDimensions(data.getFamily())) {
            return;
        }
        
        // With no custom height at this point, getEffectiveHeight falls through to the UUID-based
        // value.
        float height = getEffectiveHeight(player);
        String formattedHeight = String.format(Locale.US, "%.3f", height);
        String playerName = player.method_5477().getString();
        runCommand(serverPlayer, "scale set pehkui:base " + formattedHeight + " " + playerName);
        runCommand(serverPlayer, "scale set pehkui:width 1.0 " + playerName);
    }
    
    private static boolean hasFamilyWithDimensions(FamilyType family) {
        return family == FamilyType.SHADIS
            || family == FamilyType.GRICE
            || family == FamilyType.KIRSTEIN
            || family == FamilyType.SPRINGER
            || family == FamilyType.ARLERT
            || family == FamilyType.HOOVER
            || family == FamilyType.LEONHART
            || family == FamilyType.BRAUN;
    }
    
    /**
     * Returns the custom height when one is set, otherwise the value PlayerHeightUtil gives for
     * the player's UUID.
     */
    public static float getEffectiveHeight(class_1657 player) {
        PlayerFamilyData data = PlayerFamilyData.get(player);
        
        if (data.hasCustomHeight()) {
            return data.getCustomHeight();
        }
        
        return PlayerHeightUtil.getHeightForUUID(player.method_5667());
    }
    
    /**
     * Same as FamilyAttributeHandler's helper: the player's command source at permission level 4,
     * skipped when there is no server.
     */
    private static void runCommand(class_3222 player, String command) {
        if (player.method_5682() != null) {
            player.method_5682().method_3734().method_44252(
                player.method_5671().method_9206(4).method_9217(),
                command
            );
        }
    }
    
    /**
     * The family is always copied. The custom height is copied only when the old data has one;
     * otherwise nothing is written for height on the new data.
     */
    private static void copyData(class_3222 original, class_3222 newPlayer) {
        PlayerFamilyData oldData = PlayerFamilyData.get(original);
        PlayerFamilyData newData = PlayerFamilyData.get(newPlayer);
        
        newData.setFamily(oldData.getFamily());
        
        if (oldData.hasCustomHeight()) {
            newData.setCustomHeight(oldData.getCustomHeight());
        }
    }
}
