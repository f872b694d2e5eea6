/*
 * Starts the server once per JVM in a fresh temporary game directory. Gives tests helpers to run
 * console commands, read a player's family, reach the client-side player, and read attribute base
 * values and scales. The gameDir property is set before ExampleServer.start, and configFile
 * expects the mod's files under that directory. Players rejoining under the same name get their
 * saved data back, which several tests rely on.
 */
package net.galdelix.families;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.ExampleServer;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.data.PlayerFamilyData;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;

/**
 * The mod started once from its entry points, as the example host starts it, in a temporary game
 * directory; every test's players leave after it.
 */
abstract class HostTest {
    static final Path GAME_DIR;
    static final MinecraftServer SERVER;

    static {
        try {
            // A static initialiser cannot throw the checked IOException, so it is wrapped.
            GAME_DIR = Files.createTempDirectory("galdelix-game");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        System.setProperty("gameDir", GAME_DIR.toString());
        SERVER = ExampleServer.start();
        // Server log lines are dropped.
        SERVER.setLog(line -> {});
    }

    @AfterEach
    void leaveAll() {
        // Every test starts with nobody online because all players leave by profile name here.
        SERVER.getPlayers().forEach(player -> SERVER.leave(player.method_7334().getName()));
    }

    /** Runs a console command at the given permission level and returns what it printed. */
    static List<String> run(int level, String command) {
        List<String> output = new ArrayList<>();
        // The level given to the source is what the commands' requirements test. The consumer
        // collects each message as a plain string, error replies included.
        SERVER.method_3734().method_44252(new class_2168(SERVER, null, level, false, text -> output.add(text.getString())), command);
        return output;
    }

    static List<String> run(String command) {
        return run(4, command);
    }

    static FamilyType family(class_1657 player) {
        return PlayerFamilyData.get(player).getFamily();
    }

    static class_746 client(class_3222 player) {
        return player.field_13987.getClient().player;
    }

    static double attribute(class_1657 player, String id) {
        // The short id is widened, so attack_damage is looked up as
        // minecraft:generic.attack_damage. orElseThrow fails the test if the player lacks that
        // attribute.
        return player.getAttributes().entrySet().stream().filter(e -> e.getKey().id().equals("minecraft:generic." + id))
            .findFirst().orElseThrow().getValue().getBaseValue();
    }

    static float scale(class_1657 player, String type) {
        return player.getScales().get("pehkui:" + type);
    }

    static Path configFile(String name) {
        return GAME_DIR.resolve("config/galdelix").resolve(name);
    }
}
