// Stand-in host: an example server console for trying the mod without the game. It starts the mod
// from the entry points in fabric.mod.json, then reads lines from standard input until it ends.
package host;

import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.VoiceDistanceEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.galdelix.families.data.ClientFamilyStaminaBonus;
import net.galdelix.families.data.FamilyODMData;
import net.galdelix.families.data.PlayerFamilyData;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod outside the game: start builds the one server after the entry points run, main
 * fires a sample voice distance event, then run treats each line's first word as a host command
 * (join, leave, respawn, use, show). Any other line goes to the server's commands, or asks for
 * suggestions when it ends with a question mark.
 */
public final class ExampleServer {
    private static final Map<Class<?>, List<Consumer<Object>>> VOICE_CHAT_LISTENERS = new HashMap<>();
    private static MinecraftServer server;

    private ExampleServer() {}

    /** Starts the mod once, as the game does: main, client and voice chat entry points, then the server. */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            FabricLoader loader = FabricLoader.getInstance();
            loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            // The game runs client entry points only on a physical client; this host runs them
            // beside the server in one process.
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            for (VoicechatPlugin plugin : loader.getEntrypoints("voicechat", VoicechatPlugin.class)) {
                System.out.println("Voice chat plugin: " + plugin.getPluginId());
                // Plugins get an API object with no methods, unlike the voice chat mod's real API.
                plugin.initialize(new VoicechatApi() {});
                plugin.registerEvents(new EventRegistration() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T> void registerEvent(Class<T> type, Consumer<T> listener) {
                        // Listeners are kept by the exact class they asked for, and
                        // fireVoiceChatEvent looks them up by the event's own class.
                        VOICE_CHAT_LISTENERS.computeIfAbsent(type, key -> new ArrayList<>()).add((Consumer<Object>) listener);
                    }
                });
            }
            server = new MinecraftServer();
        }
        return server;
    }

    /** Hands the event to the voice chat plugins' listeners for its type and says how many ran. */
    public static int fireVoiceChatEvent(Object event) {
        List<Consumer<Object>> listeners = VOICE_CHAT_LISTENERS.getOrDefault(event.getClass(), List.of());
        listeners.forEach(listener -> listener.accept(event));
        return listeners.size();
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start();
        VoiceDistanceEvent event = new VoiceDistanceEvent(48.0F);
        int listeners = fireVoiceChatEvent(event);
        System.out.println("Voice distance event: " + listeners + " listener(s), distance " + event.getDistance());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.strip());
                try {
                    run(server, line.strip());
                } catch (IllegalArgumentException exception) {
                    System.out.println(exception.getMessage());
                }
            }
        }
    }

    private static void run(MinecraftServer server, String line) {
        String[] words = line.split(" +", 2);
        String name = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join" -> server.join(name);
            case "leave" -> server.leave(name);
            case "respawn" -> server.respawn(name);
            case "use" -> use(server.getPlayer(name));
            case "show" -> show(server.getPlayer(name));
            default -> {
                if (line.endsWith("?")) {
                    String typed = line.substring(line.startsWith("/") ? 1 : 0, line.length() - 1);
                    System.out.println("Suggestions: " + server.method_3734().getDispatcher().suggest(typed, server.getCommandSource()));
                } else {
                    server.method_3734().method_44252(server.getCommandSource(), line);
                }
            }
        }
    }

    /** A right-click with the reroll item, put in the hand when it is empty. */
    private static void use(class_3222 player) {
        if (player.method_5998(class_1268.MAIN_HAND).isEmpty()) {
            player.setStackInHand(new class_1799(class_7923.field_41178.get(class_2960.method_60655("galdelix", "family_reroll"))));
        }
        class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
        class_1271<class_1799> result = stack.getItem().method_7836(player.getWorld(), player, class_1268.MAIN_HAND);
        List<class_2561> tooltip = new ArrayList<>();
        stack.getItem().method_7851(stack, null, tooltip, null);
        System.out.println("Use: " + result.result() + ", in hand " + result.value() + "; tooltip " + tooltip);
    }

    private static void show(class_3222 player) {
        PlayerFamilyData data = PlayerFamilyData.get(player);
        Map<String, Double> attributes = new LinkedHashMap<>();
        player.getAttributes().forEach((attribute, instance) -> attributes.put(attribute.id(), instance.getBaseValue()));
        System.out.println("Server: family " + data.getFamily() + ", custom height " + data.getCustomHeight()
            + ", health " + player.method_6032() + "/" + player.method_6063() + ", attributes " + attributes
            + ", scales " + player.getScales() + ", in hand " + player.method_5998(class_1268.MAIN_HAND));
        class_746 client = player.field_13987.getClient().player;
        System.out.println("Client: family " + PlayerFamilyData.get(client).getFamily()
            + ", ODM multiplier " + FamilyODMData.getClientData(client.method_5667()).getOdmSpeedMultiplier()
            + ", stamina bonus " + ClientFamilyStaminaBonus.get());
    }
}
