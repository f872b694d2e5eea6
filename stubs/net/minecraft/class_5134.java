// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import java.util.List;

/** Entity attributes a player has. */
public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("minecraft:generic.max_health", 20.0);
    /**
     * Not a game field; players have more.
     */
    public static final List<class_1320> PLAYER_ATTRIBUTES = List.of(
        field_23716,
        new class_1320("minecraft:generic.movement_speed", 0.1),
        new class_1320("minecraft:generic.attack_damage", 1.0),
        new class_1320("minecraft:generic.armor", 0.0),
        new class_1320("minecraft:generic.armor_toughness", 0.0)
    );

    private class_5134() {}
}
