// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Player entity: the server's or a client's. */
public class class_1657 {
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {};

    private final class_1937 world;
    private final GameProfile profile;
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<String, Float> scales = new TreeMap<>();
    private final Set<class_1291> effects = new LinkedHashSet<>();
    private final class_1656 abilities = new class_1656();
    private final List<class_2561> messages = new ArrayList<>();
    private class_1799 mainHand = class_1799.field_8037;
    private float health = 20.0F;

    public class_1657(class_1937 world, GameProfile profile) {
        this.world = world;
        this.profile = profile;
        class_5134.PLAYER_ATTRIBUTES.forEach(attribute -> attributes.put(attribute, new class_1324(attribute)));
    }

    public UUID method_5667() {
        return profile.getId();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1937 getWorld() {
        return world;
    }

    public MinecraftServer method_5682() {
        // Always null here, unlike the game, where an entity gets the server from its world.
        return null;
    }

    public class_2168 method_5671() {
        // Permission level is fixed at 0 here, whereas the game uses the player's own level.
        return new class_2168(method_5682(), this, 0, false, this::method_43496);
    }

    public class_7225.class_7874 method_56673() {
        return REGISTRIES;
    }

    /** Writes the entity's own saved data. */
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
    }

    /** Reads the entity's own saved data. */
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            health = nbt.method_10583("Health");
        }
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    public Map<class_1320, class_1324> getAttributes() {
        return attributes;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        // Reads the base value only, so modifiers and effects such as health boost never raise it,
        // unlike the game.
        return (float) method_5996(class_5134.field_23716).getBaseValue();
    }

    public void addEffect(class_1291 effect) {
        effects.add(effect);
    }

    public boolean method_6016(class_1291 effect) {
        return effects.remove(effect);
    }

    public Map<String, Float> getScales() {
        return scales;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /**
     * The hand is ignored.
     */
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public void setStackInHand(class_1799 stack) {
        this.mainHand = stack;
    }

    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    public List<class_2561> getMessages() {
        return messages;
    }
}
