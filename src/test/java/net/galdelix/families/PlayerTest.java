/*
 * Covers the player lifecycle: join, respawn and rejoin carrying the family and custom height, and
 * saving under the galdelix.family NBT key. It checks that unknown names from NBT or the sync
 * packet are refused, that the client ODM multiplier is clamped, and how the reroll item and
 * UUID-based height behave. Many tests leave and rejoin under the same name, so saved data is read
 * back and applied again on join.
 */
package net.galdelix.families;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.data.ClientFamilyStaminaBonus;
import net.galdelix.families.data.FamilyODMData;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.network.SyncFamilyODMPacket;
import net.galdelix.families.network.SyncFamilyPacket;
import net.galdelix.families.util.PlayerHeightUtil;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class PlayerTest extends HostTest {

    /**
     * Reads the multiplier the client holds for the player's UUID, as set by the sync packets.
     */
    private static float clientOdm(class_3222 player) {
        return FamilyODMData.getClientData(player.method_5667()).getOdmSpeedMultiplier();
    }

    @Test
    void joinTellsTheClientAndAppliesTheFamily() {
        UUID uuid = SERVER.join("Joiner").method_5667();
        run("galdelix families set Joiner yeager");
        SERVER.leave("Joiner");
        // The client values are spoiled before rejoining, so the asserts below show the join
        // itself sent them again.
        FamilyODMData.updateClientData(uuid, 3.0F);
        ClientFamilyStaminaBonus.clear();

        class_3222 player = SERVER.join("Joiner");
        assertEquals(FamilyType.YEAGER, family(client(player)));
        // For YEAGER the client gets ODM multiplier 1.0, stamina bonus 900, maximum health 40 and
        // armour 6.
        assertEquals(1.0F, clientOdm(player));
        assertEquals(900.0F, ClientFamilyStaminaBonus.get());
        assertEquals(40.0F, player.method_6063());
        assertEquals(6.0, attribute(player, "armor"));
        // There is no custom height, so the base scale comes from the UUID. The width stays 1.0.
        assertEquals(PlayerHeightUtil.getHeightForUUID(uuid), scale(player, "base"));
        assertEquals(1.0F, scale(player, "width"));
    }

    @Test
    void aFamilyWithItsOwnDimensionsKeepsThemAndTheCustomHeightWins() {
        class_3222 player = SERVER.join("Kirstein");
        run("galdelix families set Kirstein kirstein");
        // KIRSTEIN brings its own ODM multiplier 1.5, height 1.12 and width 1.05.
        assertEquals(1.5F, clientOdm(player));
        assertEquals(1.12F, scale(player, "height"));
        assertEquals(1.05F, scale(player, "width"));

        SERVER.leave("Kirstein");
        player = SERVER.join("Kirstein");
        // After the rejoin, KIRSTEIN's base is 1.0 rather than the UUID height, and width 1.05 is
        // kept.
        assertEquals(1.0F, scale(player, "base"));
        assertEquals(1.05F, scale(player, "width"));

        // A custom height of 0.75 becomes the base, and after the rejoin the width falls back to
        // 1.0.
        run("galdelix setheight Kirstein 0.75");
        SERVER.leave("Kirstein");
        player = SERVER.join("Kirstein");
        assertEquals(0.75F, scale(player, "base"));
        assertEquals(1.0F, scale(player, "width"));
    }

    @Test
    void respawnCarriesTheFamilyAndCustomHeightOver() {
        class_3222 old = SERVER.join("Phoenix");
        run("galdelix families set Phoenix yeager");
        run("galdelix setheight Phoenix 1.2");
        // Clearing the client stamina first shows that the respawn sends it again.
        ClientFamilyStaminaBonus.clear();

        class_3222 player = SERVER.respawn("Phoenix");
        // Respawn gives a new player object, so the family, the custom height and the attack
        // damage base of 3.0 must have been copied over.
        assertNotSame(old, player);
        assertEquals(FamilyType.YEAGER, family(player));
        assertEquals(1.2F, PlayerFamilyData.get(player).getCustomHeight());
        assertEquals(40.0F, player.method_6063());
        assertEquals(3.0, attribute(player, "attack_damage"));
        assertEquals(1.2F, scale(player, "base"));
        assertEquals(FamilyType.YEAGER, family(client(player)));
        assertEquals(900.0F, ClientFamilyStaminaBonus.get());
    }

    @Test
    void familyAndCustomHeightAreSavedUnderTheirNbtKey() {
        class_3222 player = SERVER.join("Saver");
        run("galdelix families set Saver arlert");
        run("galdelix setheight Saver 1.8");
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        // The data sits in a compound under galdelix.family, with the family stored by its enum
        // name.
        assertEquals("ARLERT", nbt.method_10562("galdelix.family").method_10558("family"));

        SERVER.leave("Saver");
        player = SERVER.join("Saver");
        assertEquals(FamilyType.ARLERT, family(player));
        assertEquals(1.8F, PlayerFamilyData.get(player).getCustomHeight());
    }

    @Test
    void unknownFamilyNamesFromNbtAndFromTheServerAreNotTaken() {
        class_3222 player = SERVER.join("Corrupt");
        class_2487 data = new class_2487();
        data.method_10582("family", "TITAN");
        class_2487 nbt = new class_2487();
        nbt.method_10566("galdelix.family", data);
        run("galdelix families set Corrupt galliard");
        // GALLIARD is set first, so reading TITAN can be seen to reset the family to NONE rather
        // than keep the old one.
        player.method_5749(nbt);
        assertEquals(FamilyType.NONE, family(player));

        // The client keeps GALLIARD when the server sends an unknown name.
        ServerPlayNetworking.send(player, new SyncFamilyPacket("TITAN"));
        assertEquals(FamilyType.GALLIARD, family(client(player)));
    }

    @Test
    void clientOdmMultiplierIsClampedAndNanReset() {
        class_3222 player = SERVER.join("Glider");
        // The client clamps 7 to 5 and 0.01 to 0.1, and resets NaN to 1.0.
        ServerPlayNetworking.send(player, new SyncFamilyODMPacket(7.0F));
        assertEquals(5.0F, clientOdm(player));
        ServerPlayNetworking.send(player, new SyncFamilyODMPacket(0.01F));
        assertEquals(0.1F, clientOdm(player));
        ServerPlayNetworking.send(player, new SyncFamilyODMPacket(Float.NaN));
        assertEquals(1.0F, clientOdm(player));

        // Reading NBT with an infinite value gives 1.0 rather than keeping the earlier 2.0, and 9
        // is clamped to 5.
        FamilyODMData data = new FamilyODMData();
        class_2487 nbt = new class_2487();
        nbt.method_10548("odmSpeedMultiplier", Float.POSITIVE_INFINITY);
        data.setOdmSpeedMultiplier(2.0F);
        data.deserializeNBT(nbt);
        assertEquals(1.0F, data.getOdmSpeedMultiplier());
        nbt.method_10548("odmSpeedMultiplier", 9.0F);
        data.deserializeNBT(nbt);
        assertEquals(5.0F, data.getOdmSpeedMultiplier());
    }

    @Test
    void rerollItemGivesAFamilyAndIsUsedUpOutsideCreative() {
        class_3222 player = SERVER.join("Gambler");
        class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.method_60655("galdelix", "family_reroll")));
        player.setStackInHand(stack);

        class_1271<class_1799> result = stack.getItem().method_7836(player.getWorld(), player, class_1268.MAIN_HAND);
        // Outside creative the use returns consume and empties the stack. The chat message names
        // the new family by its translated name.
        assertEquals("consume", result.result());
        assertTrue(stack.isEmpty());
        assertNotEquals(FamilyType.NONE, family(player));
        assertEquals(family(player), family(client(player)));
        String name = family(player).getTranslatedDisplayName().getString();
        assertTrue(player.getMessages().stream().anyMatch(m -> m.getString().equals("Your new family is " + name)));

        class_1799 creative = new class_1799(stack.getItem());
        player.setStackInHand(creative);
        // With field_7477 set, the same use leaves the stack whole, which the test name ties to
        // creative mode.
        player.method_31549().field_7477 = true;
        creative.getItem().method_7836(player.getWorld(), player, class_1268.MAIN_HAND);
        assertFalse(creative.isEmpty());

        List<class_2561> tooltip = new ArrayList<>();
        // The tooltip is built with a null world and context, and its first line is the usage
        // hint.
        creative.getItem().method_7851(creative, null, tooltip, null);
        assertEquals("Right-click to reroll your family", tooltip.get(0).getString());
    }

    @Test
    void heightForAUuidIsStableAndInRange() {
        // For 200 random UUIDs, an equal UUID built anew gives the same height, and every height
        // lies from 0.85 to 1.25.
        for (int i = 0; i < 200; i++) {
            UUID uuid = UUID.randomUUID();
            float height = PlayerHeightUtil.getHeightForUUID(uuid);
            assertEquals(height, PlayerHeightUtil.getHeightForUUID(new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits())));
            assertTrue(height >= 0.85F && height <= 1.25F, "height " + height);
        }
    }
}
