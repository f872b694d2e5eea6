/*
 * Runs the galdelix commands from the console at chosen permission levels. Checks the printed
 * replies and the state they leave: the server-side family, the family copy the client received,
 * and the scale and attribute values that follow from it. Completion goes through the dispatcher's
 * suggest method, where a trailing space starts a fresh, empty token.
 */
package net.galdelix.families;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.galdelix.api.family.FamilyType;
import net.galdelix.families.data.PlayerFamilyData;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CommandTest extends HostTest {

    private static List<String> suggest(String typed) {
        return SERVER.method_3734().getDispatcher().suggest(typed, SERVER.getCommandSource());
    }

    @Test
    void setTakesTheNameInAnyCaseAndTellsTheClient() {
        class_3222 player = SERVER.join("Setter");
        // The mixed-case sHaDiS matches, and the reply uses the display form Shadis. 1.25 is the
        // SHADIS height scale that ConfigTest also reads as the default.
        assertEquals(List.of("Family Shadis set for Setter"), run("galdelix families set Setter sHaDiS"));
        assertEquals(FamilyType.SHADIS, family(player));
        assertEquals(FamilyType.SHADIS, family(client(player)));
        assertEquals(1.25F, scale(player, "height"));
    }

    @Test
    void setRefusesAnUnknownFamilyAndAWholeBatchWithAFamilyMember() {
        class_3222 member = SERVER.join("Member");
        class_3222 newcomer = SERVER.join("Newcomer");
        run("galdelix families set Member braus");

        // none is refused as a family name, even though FamilyType.fromName maps it to NONE.
        assertEquals(List.of("§cFamily not found: titans"), run("galdelix families set Newcomer titans"));
        assertEquals(List.of("§cFamily not found: none"), run("galdelix families set Newcomer none"));
        // @a covers both players. Because Member already has a family, the whole batch fails, so
        // Newcomer also stays at NONE.
        assertTrue(run("galdelix families set @a zoe").get(0).contains("Member already belongs to family Braus"));
        assertEquals(FamilyType.BRAUS, family(member));
        assertEquals(FamilyType.NONE, family(newcomer));
    }

    @Test
    void removeClearsOnlyTheNamedFamily() {
        class_3222 player = SERVER.join("Leaver");
        run("galdelix families set Leaver tybur");
        // Removing a family the player does not have is refused, and TYBUR stays in place.
        assertEquals(List.of("§cNo player had this family"), run("galdelix families remove Leaver fritz"));
        assertEquals(FamilyType.TYBUR, family(player));

        assertEquals(List.of("Family Tybur removed from Leaver"), run("galdelix families remove Leaver tybur"));
        assertEquals(FamilyType.NONE, family(player));
        assertEquals(FamilyType.NONE, family(client(player)));
        // Without a family, the attack damage base is 1.0.
        assertEquals(1.0, attribute(player, "attack_damage"));
    }

    @Test
    void checkReportsTheFamily() {
        SERVER.join("Checked");
        run("galdelix families set Checked ackerman");
        // The rarity label brings its own §6, and §r§e resets the colour before the family name.
        assertEquals(List.of("§eThe player §rChecked §ebelongs to family §6Legendary§r§e Ackerman"),
            run("galdelix families check Checked"));
    }

    @Test
    void rollGivesAFamilyOtherThanNone() {
        class_3222 player = SERVER.join("Roller");
        // Roll picks a family other than NONE, sends it to the client and messages the player.
        assertTrue(run("galdelix families roll Roller").get(0).startsWith("Rolled family "));
        assertNotEquals(FamilyType.NONE, family(player));
        assertEquals(family(player), family(client(player)));
        assertTrue(player.getMessages().get(0).getString().startsWith("§aYour family has been rolled: "));
    }

    @Test
    void setheightSetsTheBaseScaleWithinItsRange() {
        class_3222 player = SERVER.join("Tall");
        // The reply formats the height with two decimals, so 1.5 becomes 1.50. The width stays 1.0
        // because only the base scale changes.
        assertEquals(List.of("Set the height of Tall to 1.50"), run("galdelix setheight Tall 1.5"));
        assertEquals(1.5F, PlayerFamilyData.get(player).getCustomHeight());
        assertEquals(1.5F, scale(player, "base"));
        assertEquals(1.0F, scale(player, "width"));

        // 2.5 and 0.4 are refused with a §c error reply, and the stored 1.5 is kept.
        assertTrue(run("galdelix setheight Tall 2.5").get(0).startsWith("§c"));
        assertTrue(run("galdelix setheight Tall 0.4").get(0).startsWith("§c"));
        assertEquals(1.5F, PlayerFamilyData.get(player).getCustomHeight());
    }

    @Test
    void bothCommandGroupsNeedPermissionLevelTwo() {
        class_3222 player = SERVER.join("Guest");
        // At level 1 the nodes are not usable, so the dispatcher reports an unknown command rather
        // than a permission error. The family stays NONE.
        assertTrue(run(1, "galdelix families set Guest zoe").get(0).startsWith("§cUnknown or incomplete command"));
        assertTrue(run(1, "galdelix setheight Guest 1.5").get(0).startsWith("§cUnknown or incomplete command"));
        assertEquals(FamilyType.NONE, family(player));
        assertTrue(run(2, "galdelix setheight Guest 1.5").get(0).contains("1.50"));
    }

    @Test
    void completionOffersFamiliesToSetAndTheTargetsFamiliesToRemove() {
        SERVER.join("Typist");
        List<String> families = suggest("galdelix families set Typist ");
        // 27 suggestions: every family except NONE, in lowercase.
        assertEquals(27, families.size());
        assertTrue(families.contains("onyankopon") && !families.contains("none"));
        // The prefix z keeps declaration order, and ZOE is declared before ZACHARIUS.
        assertEquals(List.of("zoe", "zacharius"), suggest("galdelix families set Typist z"));

        // remove offers only the family the target holds. That means nothing before set, and
        // nothing for a player who is not online.
        assertEquals(List.of(), suggest("galdelix families remove Typist "));
        run("galdelix families set Typist kieser");
        assertEquals(List.of("kieser"), suggest("galdelix families remove Typist "));
        assertEquals(List.of(), suggest("galdelix families remove Nobody "));
    }
}
