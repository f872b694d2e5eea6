/*
 * Writes family_attributes.json and server_config.json into the temporary config folder, reloads
 * FamiliesConfig and checks how values are read. Non-finite numbers fall back, finite ones are
 * clamped, missing or unreadable entries take defaults, and family heights can be switched off.
 * After each test the defaults are restored so later tests see the stock configuration.
 */
package net.galdelix.families;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import net.galdelix.api.family.FamilyType;
import net.galdelix.families.config.FamiliesConfig;
import net.galdelix.families.config.FamiliesConfig.FamilyAttributes;
import net.galdelix.families.util.PlayerHeightUtil;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest extends HostTest {

    /**
     * Writes the JSON, reloads it and returns the SHADIS entry, which every caller here inspects.
     */
    private static FamilyAttributes load(String attributesJson) throws IOException {
        Files.writeString(configFile("family_attributes.json"), attributesJson);
        FamiliesConfig.load();
        return FamiliesConfig.getFamilyAttributes(FamilyType.SHADIS);
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        // Turns heights back on and deletes the attributes file, so the next load writes the
        // defaults again.
        Files.writeString(configFile("server_config.json"), "{\"familyHeightEnabled\": true}");
        Files.deleteIfExists(configFile("family_attributes.json"));
        FamiliesConfig.load();
    }

    @Test
    void nonFiniteValuesFallBackAndFiniteValuesAreClamped() throws IOException {
        // The JSON uses NaN and -Infinity literals. NaN speed falls back to 0.1000001 and
        // -Infinity armour ends at 0. Health 0 is raised to 1, height 50 is cut to 10, ODM bonus
        // -3 is raised to -0.9 and stamina 1e9 is cut to 100000.
        FamilyAttributes shadis = load("{\"families\": {\"SHADIS\": {\"movementSpeedBase\": NaN, \"armorBase\": -Infinity,"
            + " \"maxHealthBase\": 0, \"heightScale\": 50, \"odmSpeedBonus\": -3, \"staminaBonus\": 1e9}}}");
        assertEquals(0.1000001F, shadis.movementSpeedBase);
        assertEquals(0.0F, shadis.armorBase);
        assertEquals(1.0F, shadis.maxHealthBase);
        assertEquals(10.0F, shadis.heightScale);
        assertEquals(-0.9F, shadis.odmSpeedBonus);
        assertEquals(100_000.0F, shadis.staminaBonus);
    }

    @Test
    void missingAndNullFamiliesAreFilledAndAnExistingFileIsNotRewritten() throws IOException {
        String json = "{\"families\": {\"SHADIS\": null, \"FINGER\": {\"armorBase\": 9999}}}";
        // The null SHADIS entry gets height 1.25, the absent YEAGER entry gets health 40 and
        // FINGER armour 9999 is clamped to 2048. The file on disk stays exactly as written.
        assertEquals(1.25F, load(json).heightScale);
        assertEquals(40.0F, FamiliesConfig.getFamilyAttributes(FamilyType.YEAGER).maxHealthBase);
        assertEquals(2048.0F, FamiliesConfig.getFamilyAttributes(FamilyType.FINGER).armorBase);
        assertEquals(json, Files.readString(configFile("family_attributes.json")));
    }

    @Test
    void brokenOrEmptyFilesLeaveUsableDefaults() throws IOException {
        load("{\"families\": {\"SHADIS\": {\"heightScale\": 2}}}");
        // An empty file keeps the previously loaded height 2, while unparsable JSON goes back to
        // the default 1.25.
        assertEquals(2.0F, load("").heightScale);
        assertEquals(1.25F, load("{\"families\": [").heightScale);

        // With the file gone, load writes a fresh default file that lists every family.
        Files.delete(configFile("family_attributes.json"));
        FamiliesConfig.load();
        assertEquals(1.25F, FamiliesConfig.getFamilyAttributes(FamilyType.SHADIS).heightScale);
        assertTrue(Files.readString(configFile("family_attributes.json")).contains("\"KIRSTEIN\""));
    }

    @Test
    void familyHeightsCanBeSwitchedOff() throws IOException {
        // With heights off, a SHADIS player who rejoins gets height 1.0, and the base scale comes
        // only from the UUID.
        Files.writeString(configFile("server_config.json"), "{\"familyHeightEnabled\": false}");
        FamiliesConfig.load();
        class_3222 player = SERVER.join("Shorter");
        run("galdelix families set Shorter shadis");
        SERVER.leave("Shorter");
        player = SERVER.join("Shorter");
        assertEquals(1.0F, scale(player, "height"));
        assertEquals(PlayerHeightUtil.getHeightForUUID(player.method_5667()), scale(player, "base"));
    }
}
