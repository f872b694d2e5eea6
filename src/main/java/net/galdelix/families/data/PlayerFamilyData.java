package net.galdelix.families.data;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.galdelix.api.family.FamilyType;

/**
 * Stores player-specific data for the family system.
 */
public class PlayerFamilyData {

    private FamilyType family = FamilyType.NONE;
    /**
     * Any value of 0 or less counts as unset, not only -1.
     */
    private float customHeight = -1.0f; // -1 means no custom height set

    public FamilyType getFamily() {
        return this.family;
    }

    public void setFamily(FamilyType family) {
        this.family = family;
    }

    /**
     * Gets the player's custom height scale.
     * Returns -1 if no custom height is set.
     */
    public float getCustomHeight() {
        return this.customHeight;
    }

    /**
     * Sets the player's custom height scale.
     * Set to -1 to clear it.
     */
    public void setCustomHeight(float height) {
        this.customHeight = height;
    }

    /**
     * Checks if the player has a custom height set.
     */
    public boolean hasCustomHeight() {
        return this.customHeight > 0;
    }

    /**
     * Clears custom height (sets to -1).
     */
    public void clearCustomHeight() {
        this.customHeight = -1.0f;
    }

    // NBT serialization for data persistence
    public class_2487 serializeNBT(class_7225.class_7874 provider) {
        class_2487 tag = new class_2487();
        tag.method_10582("family", family.name());
        tag.method_10548("customHeight", customHeight);
        return tag;
    }

    public void deserializeNBT(class_7225.class_7874 provider, class_2487 tag) {
        if (tag.method_10545("family")) {
            try {
                // Unknown or renamed family names fall back to NONE instead of failing the load.
                this.family = FamilyType.valueOf(tag.method_10558("family"));
            } catch (IllegalArgumentException e) {
                this.family = FamilyType.NONE;
            }
        }
        if (tag.method_10545("customHeight")) {
            // Stored as-is, so a saved value of 0 or less reads back as no custom height.
            this.customHeight = tag.method_10583("customHeight");
        }
    }

    // Reads the family data held by the player
    public static PlayerFamilyData get(class_1657 player) {
        // The cast only works if the player class implements FamilyDataHolder; otherwise this
        // throws ClassCastException.
        return ((FamilyDataHolder) player).galdelix$getFamilyData();
    }

    // Interface for attaching data to players
    public interface FamilyDataHolder {
        PlayerFamilyData galdelix$getFamilyData();
        void galdelix$setFamilyData(PlayerFamilyData data);
    }

    // Currently does nothing
    public void sync(class_3222 player) {
    }
}
