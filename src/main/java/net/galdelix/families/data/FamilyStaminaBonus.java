package net.galdelix.families.data;

import net.galdelix.api.family.FamilyType;
import net.galdelix.families.config.FamiliesConfig;

/**
 * Calculates the family-specific stamina bonus for each family type, from config.
 */
public class FamilyStaminaBonus {

    /**
     * Gets the stamina bonus for a specific family type.
     *
     * @param family the family type
     * @return the stamina bonus value
     */
    public static float getStaminaBonus(FamilyType family) {
        // Read from the live config on each call, so a reload takes effect immediately.
        return FamiliesConfig.getFamilyAttributes(family).staminaBonus;
    }

    /**
     * Checks if a family has a stamina bonus.
     */
    public static boolean hasStaminaBonus(FamilyType family) {
        return getStaminaBonus(family) != 0.0f;
    }
}
