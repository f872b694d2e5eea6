// Stand-in for the stamina mod's networking class (served by no registry here): only what the mod calls.
package daot.network;

import net.galdelix.api.service.FamilyBonusService;
import net.galdelix.api.service.SpringDaoServices;
import net.minecraft.class_3222;

public final class ModNetworking {
    private static final float BASE_MAX_STAMINA = 1000.0F;

    private ModNetworking() {}

    /** The stamina mod's own base plus the family's stamina bonus, read through the shared services. */
    public static float getMaxStaminaForPlayer(class_3222 player) {
        return BASE_MAX_STAMINA + SpringDaoServices.get(FamilyBonusService.class)
            .map(service -> service.staminaBonus(player))
            .orElse(0.0F);
    }
}
