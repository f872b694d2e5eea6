package net.galdelix.api.service;

import net.minecraft.class_1657;
import net.galdelix.api.family.FamilyType;

/**
 * What the families mod offers other mods, reached through {@link SpringDaoServices}.
 */
public interface FamilyBonusService {
    FamilyType family(class_1657 player);

    /**
     * Rereads the config, so later bonus and health values follow the new file.
     */
    void reloadSettings();

    void applyAttributes(class_1657 player);

    float odmSpeedBonus(class_1657 player);

    float staminaBonus(class_1657 player);

    double baseMaxHealth(class_1657 player);
}
