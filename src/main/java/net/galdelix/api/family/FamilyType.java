/*
 * Lists every family a player can have, each with a fixed rarity, and keeps NONE as the no-family
 * value with its own NONE rarity. Name lookups ignore case and fall back to NONE. Display names
 * come from a translation key built from the lowercased constant name.
 */
package net.galdelix.api.family;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;

/**
 * The families a player can belong to; NONE means no family.
 */
public enum FamilyType {
    NONE(Rarity.NONE),
    SHADIS(Rarity.COMMON),
    FORSTER(Rarity.COMMON),
    GRICE(Rarity.COMMON),
    KIRSTEIN(Rarity.RARE),
    SPRINGER(Rarity.RARE),
    FINGER(Rarity.EPIC),
    BRAUS(Rarity.COMMON),
    ARLERT(Rarity.RARE),
    HOOVER(Rarity.EPIC),
    GALLIARD(Rarity.EPIC),
    LEONHART(Rarity.EPIC),
    ZOE(Rarity.RARE),
    ZACHARIUS(Rarity.RARE),
    BRAUN(Rarity.EPIC),
    SMITH(Rarity.EPIC),
    TYBUR(Rarity.LEGENDARY),
    YEAGER(Rarity.LEGENDARY),
    ACKERMAN(Rarity.LEGENDARY),
    AZUMABITO(Rarity.EPIC),
    HELOS(Rarity.LEGENDARY),
    KRUGER(Rarity.RARE),
    FRITZ(Rarity.LEGENDARY),
    KIESER(Rarity.RARE),
    CALVI(Rarity.COMMON),
    YELENA(Rarity.RARE),
    FOSTER(Rarity.COMMON),
    ONYANKOPON(Rarity.COMMON);

    private final Rarity rarity;

    FamilyType(Rarity rarity) {
        this.rarity = rarity;
    }

    public Rarity getRarity() {
        return rarity;
    }

    public class_2561 getTranslatedDisplayName() {
        return class_2561.method_43471("family.galdelix." + name().toLowerCase(Locale.ROOT));
    }

    /**
     * Matches the enum name in any case; an unknown name gives NONE.
     */
    public static FamilyType fromName(String name) {
        // A null name also gives NONE, since equalsIgnoreCase is false for null. "none" gives NONE
        // as well, so a caller cannot tell it apart from an unknown name.
        return Arrays.stream(values()).filter(family -> family.name().equalsIgnoreCase(name)).findFirst().orElse(NONE);
    }

    /**
     * Every family except NONE.
     */
    public static List<FamilyType> getAllFamilies() {
        // Gives 27 families in declaration order, in an unmodifiable list from toList.
        return Arrays.stream(values()).filter(family -> family != NONE).toList();
    }

    public enum Rarity {
        /**
         * Each label carries its own § colour code. The check command prints it as §6Legendary
         * ahead of the family name.
         */
        LEGENDARY("§6Legendary"),
        EPIC("§5Epic"),
        RARE("§9Rare"),
        COMMON("§7Common"),
        NONE("§8None");

        private final String displayName;

        Rarity(String displayName) {
            this.displayName = displayName;
        }

        /**
         * The label with its own colour code in front.
         */
        public String getDisplayName() {
            return displayName;
        }
    }
}
