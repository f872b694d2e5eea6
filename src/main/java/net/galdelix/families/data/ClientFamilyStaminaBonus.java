package net.galdelix.families.data;

/**
 * Client-side copy of the family stamina bonus.
 */
public class ClientFamilyStaminaBonus {
    private static float bonus = 0.0F;

    /**
     * No validation is done here; the value is stored exactly as given.
     */
    public static void set(float value) { bonus = value; }
    public static float get() { return bonus; }
    public static void clear() { bonus = 0.0F; }
}
