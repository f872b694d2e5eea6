/*
 * Builds the "families" subcommand tree with check, set, remove and roll, and carries out each
 * action on server players. A family change follows one sequence: write PlayerFamilyData, play
 * FamilyTotemAnimation when a family is gained, reapply height and attributes, then send
 * SyncFamilyPacket so the client copy matches. rerollFamily is public, so callers outside the
 * command tree can trigger the same random roll and side effects. Suggestions list every
 * selectable family for set and only the targets' current families for remove.
 */
package net.galdelix.families.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.family.FamilyTotemAnimation;
import net.galdelix.families.handler.FamilyAttributeHandler;
import net.galdelix.families.handler.PlayerHeightHandler;
import net.galdelix.families.network.SyncFamilyPacket;

public class FamilyCommand {

    /**
     * Offers every FamilyType except NONE in lower case, so NONE is never proposed; whatever is
     * typed is still parsed by FamilyType.fromName.
     */
    private static final SuggestionProvider<class_2168> ALL_FAMILIES_SUGGESTION =
            (context, builder) -> {
                Stream.of(FamilyType.values())
                        .filter(f -> f != FamilyType.NONE)
                        .map(Enum::name)
                        .map(String::toLowerCase)
                        .forEach(builder::suggest);
                return builder.buildFuture();
            };

    // Suggests the families currently held by the targeted players; nothing if the target cannot be resolved
    private static final SuggestionProvider<class_2168> PLAYER_FAMILY_SUGGESTION =
            (context, builder) -> {
                try {
                    Collection<class_3222> players = class_2186.method_9312(context, "player");
                    // Suggestions are gathered across all resolved targets, so two targets in
                    // different families yield both names, while players with NONE add nothing.
                    for (class_3222 player : players) {
                        PlayerFamilyData data = PlayerFamilyData.get(player);
                        if (data.getFamily() != FamilyType.NONE) {
                            builder.suggest(data.getFamily().name().toLowerCase());
                        }
                    }
                } catch (Exception e) {
                }
                return builder.buildFuture();
            };

    public static void register(LiteralArgumentBuilder<class_2168> root) {
        // The families node requires permission level 2, and that requirement covers every
        // subcommand below it. check and roll take one player via method_9315, while set and
        // remove take a player collection via method_9312, so one call can change several players.
        root.then(class_2170.method_9247("families")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("check")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(context -> checkFamily(
                                        context,
                                        class_2186.method_9315(context, "player")
                                ))))
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("player", class_2186.method_9308())
                                .then(class_2170.method_9244("family", StringArgumentType.word())
                                        .suggests(ALL_FAMILIES_SUGGESTION)
                                        .executes(context -> setFamily(
                                                context,
                                                class_2186.method_9312(context, "player"),
                                                StringArgumentType.getString(context, "family")
                                        )))))
                .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("player", class_2186.method_9308())
                                .then(class_2170.method_9244("family", StringArgumentType.word())
                                        .suggests(PLAYER_FAMILY_SUGGESTION)
                                        .executes(context -> removeFamily(
                                                context,
                                                class_2186.method_9312(context, "player"),
                                                StringArgumentType.getString(context, "family")
                                        )))))
                .then(class_2170.method_9247("roll")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(context -> rollFamily(
                                        context,
                                        class_2186.method_9315(context, "player")
                                ))))
        );
    }

    /**
     * Picks uniformly from FamilyType.getAllFamilies(); nextInt throws IllegalArgumentException on
     * an empty array, so that collection must hold at least one family, and whether NONE can be
     * drawn depends on what it returns.
     */
    private static FamilyType rollRandomFamily() {
        FamilyType[] families = FamilyType.getAllFamilies().toArray(FamilyType[]::new);
        return families[ThreadLocalRandom.current().nextInt(families.length)];
    }

    /**
     * Writes the new family before the handlers run, so anything they read from PlayerFamilyData
     * already reflects it; the sync packet goes last with the constant name that the client parses
     * with valueOf.
     */
    private static void applyFamily(class_3222 player, FamilyType family) {
        PlayerFamilyData data = PlayerFamilyData.get(player);
        data.setFamily(family);

        FamilyTotemAnimation.play(player, family);

        PlayerHeightHandler.applyHeight(player);
        FamilyAttributeHandler.applyFamilyAttributes(player);

        ServerPlayNetworking.send(player, new SyncFamilyPacket(family.name()));
    }

    /**
     * Unlike set, a reroll replaces any existing family without checking it, and returns the
     * family drawn so the caller can report it.
     */
    public static FamilyType rerollFamily(class_3222 player) {
        FamilyType family = rollRandomFamily();
        applyFamily(player, family);
        return family;
    }

    private static int rollFamily(CommandContext<class_2168> context, class_3222 player) {
        FamilyType family = rerollFamily(player);

        // §a makes the text green and §r resets formatting after the rarity display name, so the
        // following §a restores green for the family name.
        player.method_43496(class_2561.method_43470("§aYour family has been rolled: " +
                family.getRarity().getDisplayName() + "§r§a " +
                family.getTranslatedDisplayName().getString()));

        context.getSource().method_9226(
                () -> class_2561.method_43470("Rolled family " + family.getTranslatedDisplayName().getString() +
                        " for " + player.method_5477().getString()),
                true);

        return 1;
    }

    private static int setFamily(CommandContext<class_2168> context, Collection<class_3222> players, String familyName) {
        // Any name that fromName maps to NONE is rejected as not found, so this command can never
        // set NONE.
        FamilyType family = FamilyType.fromName(familyName);

        if (family == FamilyType.NONE) {
            context.getSource().method_9213(class_2561.method_43470("Family not found: " + familyName));
            return 0;
        }

        // All targets are checked before any is changed: if one of three selected players already
        // has a family, the command fails with 0 and none of the three is modified.
        for (class_3222 player : players) {
            PlayerFamilyData data = PlayerFamilyData.get(player);
            if (data.getFamily() != FamilyType.NONE) {
                context.getSource().method_9213(class_2561.method_43470("The player " + player.method_5477().getString() +
                        " already belongs to family " + data.getFamily().getTranslatedDisplayName().getString()));
                return 0;
            }
        }

        int count = 0;
        for (class_3222 player : players) {
            PlayerFamilyData data = PlayerFamilyData.get(player);
            data.setFamily(family);
            count++;

            // Same steps as applyFamily, with the chat message sent between the data write and the
            // animation.
            player.method_43496(class_2561.method_43470("§aYou have been added to family " +
                    family.getRarity().getDisplayName() + "§r§a " +
                    family.getTranslatedDisplayName().getString()));

            FamilyTotemAnimation.play(player, family);

            PlayerHeightHandler.applyHeight(player);
            FamilyAttributeHandler.applyFamilyAttributes(player);

            ServerPlayNetworking.send(player, new SyncFamilyPacket(family.name()));
        }

        // Lambdas can only capture effectively final locals, hence this copy of count for the
        // supplier below.
        final int finalCount = count;
        // A single target is named in the feedback; otherwise only the number of players is shown,
        // which here equals players.size() because the check above let every target through.
        if (players.size() == 1) {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Family " + family.getTranslatedDisplayName().getString() +
                            " set for " + players.iterator().next().method_5477().getString()),
                    true);
        } else {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Family " + family.getTranslatedDisplayName().getString() +
                            " set for " + finalCount + " players"),
                    true);
        }

        return count;
    }

    private static int removeFamily(CommandContext<class_2168> context, Collection<class_3222> players, String familyName) {
        FamilyType family = FamilyType.fromName(familyName);

        if (family == FamilyType.NONE) {
            context.getSource().method_9213(class_2561.method_43470("Family not found: " + familyName));
            return 0;
        }

        // Only players whose current family equals the named one are changed; others are skipped
        // silently. With five targets of whom two hold that family, two are reset to NONE and
        // count ends at 2.
        int count = 0;
        for (class_3222 player : players) {
            PlayerFamilyData data = PlayerFamilyData.get(player);
            if (data.getFamily() == family) {
                data.setFamily(FamilyType.NONE);
                count++;

                player.method_43496(class_2561.method_43470("§cYou have been removed from family " +
                        family.getTranslatedDisplayName().getString()));

                // No animation on removal; height and attributes are reapplied after the reset,
                // and the client is told NONE.
                PlayerHeightHandler.applyHeight(player);
                FamilyAttributeHandler.applyFamilyAttributes(player);

                ServerPlayNetworking.send(player, new SyncFamilyPacket(FamilyType.NONE.name()));
            }
        }

        // If no target held the family nothing changed, so the command reports failure with 0
        // instead of a success message.
        if (count == 0) {
            context.getSource().method_9213(class_2561.method_43470("No player had this family"));
            return 0;
        }

        final int finalCount = count;
        // With one target this branch is reached only when that player was changed. With several
        // targets the message uses count, which can be smaller than players.size(), e.g. "removed
        // from 2 players" for five targets.
        if (players.size() == 1) {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Family " + family.getTranslatedDisplayName().getString() +
                            " removed from " + players.iterator().next().method_5477().getString()),
                    true);
        } else {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Family " + family.getTranslatedDisplayName().getString() +
                            " removed from " + finalCount + " players"),
                    true);
        }

        return count;
    }

    /**
     * Read-only: reports the family without modifying data, and passes false to method_9226 where
     * the changing subcommands pass true; it returns 1 whether or not a family is set.
     */
    private static int checkFamily(CommandContext<class_2168> context, class_3222 player) {
        PlayerFamilyData data = PlayerFamilyData.get(player);
        FamilyType family = data.getFamily();

        if (family == FamilyType.NONE) {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("§eThe player §r" + player.method_5477().getString() +
                            " §edoes not belong to any family"),
                    false);
        } else {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("§eThe player §r" + player.method_5477().getString() +
                            " §ebelongs to family " + family.getRarity().getDisplayName() + "§r§e " +
                            family.getTranslatedDisplayName().getString()),
                    false);
        }

        return 1;
    }
}
