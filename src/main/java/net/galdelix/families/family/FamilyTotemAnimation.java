/*
 * Sends one player an entity status packet with code 35 when that player has a family. The packet
 * goes only over that player's own connection, so other players do not receive it.
 */
package net.galdelix.families.family;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2663;
import net.minecraft.class_3222;
import net.galdelix.api.family.FamilyType;

public class FamilyTotemAnimation {
    
    public static void play(class_3222 player, FamilyType family) {
        // A player with no family gets no packet at all.
        if (family == FamilyType.NONE) return;
        
        getDyeForRarity(family.getRarity());
        
        class_2663 packet = new class_2663(player, (byte) 35);
        player.field_13987.method_14364(packet);
    }
    
    /**
     * Maps each of the five rarities to an item stack. The four ranked rarities each get a new
     * stack of a different item, and NONE gets a shared constant instead of a new stack.
     */
    private static class_1799 getDyeForRarity(FamilyType.Rarity rarity) {
        return switch (rarity) {
            case LEGENDARY -> new class_1799(class_1802.field_8192);
            case EPIC -> new class_1799(class_1802.field_8296);
            case RARE -> new class_1799(class_1802.field_8632);
            case COMMON -> new class_1799(class_1802.field_8298);
            case NONE -> class_1799.field_8037;
        };
    }
}
