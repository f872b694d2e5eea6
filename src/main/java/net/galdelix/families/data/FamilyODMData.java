package net.galdelix.families.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.config.FamiliesConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data for the ODM (Omni-Directional Movement) gear speed multiplier.
 * Calculated based on player family type.
 */
public class FamilyODMData {
    private static final Logger LOGGER = LoggerFactory.getLogger("galdelix-odm");
    /**
     * The same bounds are used by setOdmSpeedMultiplier and by NBT loading.
     */
    private static final float MIN_VALID_MULTIPLIER = 0.1F; // 10% minimum speed
    private static final float MAX_VALID_MULTIPLIER = 5.0F; // 500% maximum speed

    private float odmSpeedMultiplier = 1.0f;

    /**
     * Gets the ODM speed multiplier for the player.
     */
    public float getOdmSpeedMultiplier() {
        return this.odmSpeedMultiplier;
    }

    /**
     * Sets the ODM speed multiplier.
     * Validates the input to ensure it's a reasonable value.
     *
     * @param multiplier the new multiplier value
     */
    public void setOdmSpeedMultiplier(float multiplier) {
        // Validate input to prevent NaN, Infinity, or unreasonable values
        if (Float.isNaN(multiplier) || Float.isInfinite(multiplier)) {
            LOGGER.warn("Attempted to set invalid ODM multiplier (NaN/Infinity), using 1.0");
            this.odmSpeedMultiplier = 1.0f;
            return;
        }

        // Finite values outside the range are clamped and logged. For example, 7.0 is stored as
        // 5.0.
        if (multiplier < MIN_VALID_MULTIPLIER || multiplier > MAX_VALID_MULTIPLIER) {
            LOGGER.warn("ODM multiplier {} out of range [{}-{}], clamping", multiplier, MIN_VALID_MULTIPLIER, MAX_VALID_MULTIPLIER);
            this.odmSpeedMultiplier = Math.max(MIN_VALID_MULTIPLIER, Math.min(multiplier, MAX_VALID_MULTIPLIER));
        } else {
            this.odmSpeedMultiplier = multiplier;
        }
    }

    /**
     * Calculates the ODM speed bonus for a specific family type, from config.
     */
    public static float getOdmBonusForFamily(FamilyType family) {
        return FamiliesConfig.getFamilyAttributes(family).odmSpeedBonus;
    }

    /**
     * Checks if a family has an ODM speed bonus.
     */
    public static boolean hasOdmBonus(FamilyType family) {
        // Exact float compare; a configured bonus of -0.0 also counts as no bonus.
        return getOdmBonusForFamily(family) != 0.0f;
    }

    // NBT serialization for data persistence
    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        tag.method_10548("odmSpeedMultiplier", this.odmSpeedMultiplier);
        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        if (tag.method_10545("odmSpeedMultiplier")) {
            float value = tag.method_10583("odmSpeedMultiplier");
            // Going through the setter means a corrupted NBT value is clamped or reset to 1.0
            // instead of being trusted.
            this.setOdmSpeedMultiplier(value); // Use setter for validation
        }
    }

    // Client-side data, per player
    private static final Map<UUID, FamilyODMData> CLIENT_DATA = new HashMap<>();

    public static FamilyODMData getClientData(UUID playerId) {
        return CLIENT_DATA.computeIfAbsent(playerId, k -> new FamilyODMData());
    }

    public static void clearClientData(UUID playerId) {
        CLIENT_DATA.remove(playerId);
    }

    public static void updateClientData(UUID playerId, float multiplier) {
        FamilyODMData data = getClientData(playerId);
        data.setOdmSpeedMultiplier(multiplier);
    }

    /**
     * Calculates the final ODM multiplier for a player based on their family.
     * This includes the base multiplier plus any family-specific bonuses.
     */
    public static float calculateOdmMultiplier(class_1657 player) {
        PlayerFamilyData familyData = PlayerFamilyData.get(player);
        FamilyType family = familyData.getFamily();
        float bonus = getOdmBonusForFamily(family);
        return 1.0f + bonus;
    }
}
