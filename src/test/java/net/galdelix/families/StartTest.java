/*
 * Checks what starting the mod leaves in place: the attributes file, the reroll item in the
 * registry, a registered FamilyBonusService, and NONE for a fresh player. It also calls the
 * service directly and fires a voice-chat distance event through the host.
 */
package net.galdelix.families;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import de.maxhenkel.voicechat.api.events.VoiceDistanceEvent;
import host.ExampleServer;
import net.galdelix.api.family.FamilyType;
import net.galdelix.api.service.FamilyBonusService;
import net.galdelix.api.service.SpringDaoServices;
import net.galdelix.families.item.FamilyRerollItem;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends HostTest {

    @Test
    void startRegistersConfigItemCommandsAndService() {
        assertTrue(Files.exists(configFile("family_attributes.json")));
        assertInstanceOf(FamilyRerollItem.class, class_7923.field_41178.get(class_2960.method_60655("galdelix", "family_reroll")));
        assertTrue(SpringDaoServices.get(FamilyBonusService.class).isPresent());
        SERVER.join("Starter");
        // A fresh player has no family, and check says so.
        assertEquals(FamilyType.NONE, family(SERVER.getPlayer("Starter")));
        assertTrue(run("galdelix families check Starter").get(0).contains("does not belong to any family"));
    }

    @Test
    void bonusServiceReadsAndAppliesTheFamily() throws Exception {
        FamilyBonusService service = SpringDaoServices.get(FamilyBonusService.class).orElseThrow();
        class_3222 player = SERVER.join("Serviced");
        run("galdelix families set Serviced yeager");
        assertEquals(FamilyType.YEAGER, service.family(player));
        // For YEAGER the service reports ODM bonus 0, stamina 900 and base max health 40, the same
        // figures PlayerTest sees on join.
        assertEquals(0.0F, service.odmSpeedBonus(player));
        assertEquals(900.0F, service.staminaBonus(player));
        assertEquals(40.0, service.baseMaxHealth(player));

        // The vanilla attribute command moves attack damage to 9, and applyAttributes puts the
        // family base of 3 back.
        run("attribute Serviced minecraft:generic.attack_damage base set 9");
        service.applyAttributes(player);
        assertEquals(3.0, attribute(player, "attack_damage"));

        try {
            // The new file takes effect only after reloadSettings. The finally block deletes it
            // and reloads, so later tests get the defaults.
            Files.writeString(configFile("family_attributes.json"), "{\"families\": {\"YEAGER\": {\"maxHealthBase\": 30}}}");
            service.reloadSettings();
            assertEquals(30.0, service.baseMaxHealth(player));
        } finally {
            Files.delete(configFile("family_attributes.json"));
            service.reloadSettings();
        }
    }

    @Test
    void voiceChatPluginLeavesTheDistance() {
        VoiceDistanceEvent event = new VoiceDistanceEvent(48.0F);
        // The returned 1 is asserted, and the distance stays 48.
        assertEquals(1, ExampleServer.fireVoiceChatEvent(event));
        assertEquals(48.0F, event.getDistance());
    }
}
