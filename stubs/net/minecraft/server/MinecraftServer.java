// Stand-in for Minecraft 1.21.1's server (served by no registry here): only what the mod and the example call.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_746;

/**
 * The server: its world, commands and online players, and the player lifecycle in the game's order.
 * What a player saves at leave is kept in memory for the next join under the same name.
 */
public class MinecraftServer {
    private final class_1937 world = new class_1937(false);
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    /**
     * Saved by name; the game saves by UUID.
     */
    private final Map<String, class_2487> savedPlayers = new HashMap<>();
    private final class_2170 commandManager;
    private Consumer<String> log = System.out::println;

    public MinecraftServer() {
        this.commandManager = new class_2170();
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_1937 getWorld() {
        return world;
    }

    /** The server console, at permission level 4. */
    public class_2168 getCommandSource() {
        return new class_2168(this, null, 4, false, text -> log(text.getString()));
    }

    public void log(String line) {
        log.accept(line);
    }

    public void setLog(Consumer<String> log) {
        this.log = log;
    }

    public List<class_3222> getPlayers() {
        return new ArrayList<>(players.values());
    }

    public class_3222 getPlayer(String name) {
        class_3222 player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    /** A new entity with a client of its own reads its saved data, loads into the world, then joins. */
    public class_3222 join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        GameProfile profile = new GameProfile(uuid, name);
        class_3222 player = new class_3222(this, profile);
        player.field_13987 = new class_3244(player, new class_310(new class_746(profile)));
        if (savedPlayers.containsKey(name)) {
            player.method_5749(savedPlayers.get(name));
        }
        players.put(name, player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, world);
        // Null packet sender, where Fabric passes a real one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    /** The player's data is written through the entity's own save method and kept for the next join. */
    public void leave(String name) {
        // Fires no disconnect or unload event, unlike the game with Fabric.
        class_3222 player = getPlayer(name);
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        savedPlayers.put(name, nbt);
        players.remove(name);
    }

    /** The player dies and comes back as a new entity on the same connection. */
    public class_3222 respawn(String name) {
        class_3222 oldPlayer = getPlayer(name);
        class_3222 player = new class_3222(this, oldPlayer.method_7334());
        player.field_13987 = oldPlayer.field_13987;
        player.field_13987.field_14140 = player;
        players.put(name, player);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, false);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, world);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        return player;
    }
}
