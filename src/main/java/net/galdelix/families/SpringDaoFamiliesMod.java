/*
 * Sets up the families mod at startup. It loads FamiliesConfig, registers the three
 * server-to-client sync payload types, and starts the attribute and height handlers. It then wires
 * three runtime paths: a join listener that pushes each player's stored family to their client, a
 * command callback that builds the shared "galdelix" tree, and a FamilyBonusService registered
 * with SpringDaoServices for other mods to query. Each service method looks up the player's family
 * through PlayerFamilyData at call time, so a family change is seen on the next call.
 */
package net.galdelix.families;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.galdelix.api.SpringDaoApiMod;
import net.galdelix.api.family.FamilyType;
import net.galdelix.api.service.FamilyBonusService;
import net.galdelix.api.service.SpringDaoServices;
import net.galdelix.families.command.FamilyCommand;
import net.galdelix.families.command.PlayerHeightCommand;
import net.galdelix.families.config.FamiliesConfig;
import net.galdelix.families.data.FamilyODMData;
import net.galdelix.families.data.FamilyStaminaBonus;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.handler.FamilyAttributeHandler;
import net.galdelix.families.handler.PlayerHeightHandler;
import net.galdelix.families.item.FamilyRerollItem;
import net.galdelix.families.network.SyncFamilyODMPacket;
import net.galdelix.families.network.SyncFamilyPacket;
import net.galdelix.families.network.SyncFamilyStaminaBonusPacket;

public final class SpringDaoFamiliesMod implements ModInitializer {
    public static final String MOD_ID = "galdelix_families";


    /**
     * Created and registered during static initialization, when the class is first loaded, so it
     * exists before onInitialize runs; its identifier comes from SpringDaoApiMod.id rather than
     * from MOD_ID.
     */
    public static final class_1792 FAMILY_REROLL = class_2378.method_10230(
        class_7923.field_41178,
        SpringDaoApiMod.id("family_reroll"),
        new FamilyRerollItem(new class_1792.class_1793().method_7889(1))
    );

    @Override
    public void onInitialize() {
        FamiliesConfig.load();
        // Payload types have to be registered before the first send; the join listener below and
        // the family commands send SyncFamilyPacket, so these registrations stay ahead of any such
        // send.
        PayloadTypeRegistry.playS2C().register(SyncFamilyPacket.TYPE, SyncFamilyPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncFamilyODMPacket.TYPE, SyncFamilyODMPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncFamilyStaminaBonusPacket.TYPE, SyncFamilyStaminaBonusPacket.CODEC);
        FamilyAttributeHandler.register();
        PlayerHeightHandler.register();

        // Runs for each joining player and sends the stored family name, including NONE when no
        // family is set, so the client copy in PlayerFamilyData starts in step with the server.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            PlayerFamilyData familyData = PlayerFamilyData.get(handler.method_32311());
            ServerPlayNetworking.send(
                handler.method_32311(),
                new SyncFamilyPacket(familyData.getFamily().name())
            );
        });

        // Both command groups hang off one "galdelix" root, so each register call has to add
        // children before dispatcher.register takes the tree.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("galdelix");
            FamilyCommand.register(root);
            PlayerHeightCommand.register(root);
            dispatcher.register(root);
        });

        // ---- Expose SpringDAO API services ----
        SpringDaoServices.register(FamilyBonusService.class, new FamilyBonusService() {
            @Override public FamilyType family(class_1657 player) {
                return PlayerFamilyData.get(player).getFamily();
            }

            @Override public void reloadSettings() {
                FamiliesConfig.load();
            }

            @Override public void applyAttributes(class_1657 player) {
                FamilyAttributeHandler.applyFamilyAttributes(player);
            }

            // The bonus depends only on the family, so two players of the same family get the same
            // value.
            @Override public float odmSpeedBonus(class_1657 player) {
                return FamilyODMData.getOdmBonusForFamily(
                    PlayerFamilyData.get(player).getFamily()
                );
            }

            @Override public float staminaBonus(class_1657 player) {
                return FamilyStaminaBonus.getStaminaBonus(
                    PlayerFamilyData.get(player).getFamily()
                );
            }

            @Override public double baseMaxHealth(class_1657 player) {
                return FamiliesConfig
                    .getFamilyAttributes(PlayerFamilyData.get(player).getFamily())
                    .maxHealthBase;
            }
        });
    }
}
