/*
 * Keeps the per-family attribute table and a shared height flag in static state, loading both from
 * JSON files in a "galdelix" folder under the loader's config directory. load() reads the flag
 * from server_config.json, then reads family_attributes.json. It fills in missing families with
 * the built-in defaults, clamps every value, and writes the file only if it did not exist. Until
 * load() runs, and after it fails, the getters serve the built-in defaults. Other code reads the
 * result through getFamilyAttributes and familyHeightEnabled.
 */
package net.galdelix.families.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.galdelix.api.SpringDaoApiMod;
import net.galdelix.api.family.FamilyType;

public final class FamiliesConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class initialisation, so the loader must be ready before this class is
     * first touched.
     */
    private static final Path CONFIG_DIRECTORY = FabricLoader.getInstance().getConfigDir().resolve("galdelix");
    private static final Path SERVER_CONFIG_PATH = CONFIG_DIRECTORY.resolve("server_config.json");
    private static final Path FAMILY_ATTRIBUTES_PATH = CONFIG_DIRECTORY.resolve("family_attributes.json");

    /**
     * Replaced wholesale by load(); getFamilyAttributes reads whatever instance is here at the
     * time.
     */
    private static FamilyAttributesConfig attributes = FamilyAttributesConfig.createDefault();

    /**
     * Stays true unless server_config.json has the key, and is not reset when load() fails
     * part-way.
     */
    private static boolean familyHeightEnabled = true;

    private FamiliesConfig() {}

    /**
     * Malformed JSON, wrong value types and I/O errors all land in the catch, which drops any
     * partly loaded table back to defaults. A height flag that was already read is kept.
     */
    public static void load() {
        try {
            Files.createDirectories(CONFIG_DIRECTORY);
            loadSharedHeightSetting();

            if (Files.exists(FAMILY_ATTRIBUTES_PATH)) {
                try (Reader reader = Files.newBufferedReader(FAMILY_ATTRIBUTES_PATH)) {
                    FamilyAttributesConfig loaded = GSON.fromJson(reader, FamilyAttributesConfig.class);
                    // Gson yields null for an empty file, in which case the current table is kept.
                    if (loaded != null) {
                        attributes = loaded;
                    }
                }
            }
            // ensureDefaults must run first so that null entries are replaced before sanitize
            // walks the values. Clamped values live only in memory, because an existing file is
            // never rewritten here.
            attributes.ensureDefaults();
            attributes.sanitize();
            if (!Files.exists(FAMILY_ATTRIBUTES_PATH)) {
                saveAttributes();
            }
        } catch (IOException | RuntimeException exception) {
            SpringDaoApiMod.LOGGER.error("Unable to load GaldeLix Families configuration", exception);
            attributes = FamilyAttributesConfig.createDefault();
        }
    }

    private static void loadSharedHeightSetting() throws IOException {
        if (!Files.exists(SERVER_CONFIG_PATH)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(SERVER_CONFIG_PATH)) {
            // Throws if the top-level JSON is not an object, which load() then catches.
            JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
            if (object.has("familyHeightEnabled")) {
                familyHeightEnabled = object.get("familyHeightEnabled").getAsBoolean();
            }
        }
    }

    /**
     * Overwrites the whole file with the current in-memory table, so clamped values and added
     * defaults are written out too.
     */
    public static void saveAttributes() throws IOException {
        Files.createDirectories(CONFIG_DIRECTORY);
        try (Writer writer = Files.newBufferedWriter(FAMILY_ATTRIBUTES_PATH)) {
            GSON.toJson(attributes, writer);
        }
    }

    public static boolean familyHeightEnabled() {
        return familyHeightEnabled;
    }

    /**
     * Looks the entry up by the enum constant's name. A missing or null entry yields a fresh base
     * instance; otherwise the stored object itself is returned.
     */
    public static FamilyAttributes getFamilyAttributes(FamilyType family) {
        FamilyAttributes value = attributes.families.get(family.name());
        return value == null ? FamilyAttributes.base() : value;
    }

    public static final class FamilyAttributesConfig {
        /**
         * Keyed by FamilyType names. Keys from the file that match no constant are kept, because
         * nothing removes them.
         */
        public Map<String, FamilyAttributes> families = new LinkedHashMap<>();

        /**
         * Every constant first gets a base entry. The overrides below then replace entries in
         * place, so the LinkedHashMap keeps enum order.
         */
        public static FamilyAttributesConfig createDefault() {
            FamilyAttributesConfig config = new FamilyAttributesConfig();
            for (FamilyType family : FamilyType.values()) {
                config.families.put(family.name(), FamilyAttributes.base());
            }
            // For example, SHADIS ends up with heightScale 1.25 and widthScale 1.18, with every
            // other field at its base value.
            config.put(FamilyType.SHADIS, FamilyAttributes.base().height(1.25F).width(1.18F));
            config.put(FamilyType.FORSTER, FamilyAttributes.base().speed(0.12F));
            config.put(FamilyType.GRICE, FamilyAttributes.base().baseScale(0.86F));
            config.put(FamilyType.KIRSTEIN, FamilyAttributes.base().height(1.12F).width(1.05F).attack(2.5F).odm(0.5F));
            config.put(FamilyType.SPRINGER, FamilyAttributes.base().baseScale(0.92F).speed(0.23F).odm(0.25F));
            config.put(FamilyType.FINGER, FamilyAttributes.base().armor(8.0F).stamina(600.0F));
            config.put(FamilyType.BRAUS, FamilyAttributes.base().odm(0.2F));
            config.put(FamilyType.ARLERT, FamilyAttributes.base().baseScale(0.97F));
            config.put(FamilyType.HOOVER, FamilyAttributes.base().height(1.16F).width(1.13F).attack(3.5F).armor(3.0F));
            config.put(FamilyType.GALLIARD, FamilyAttributes.base().speed(0.6F).attack(2.0F));
            config.put(FamilyType.LEONHART, FamilyAttributes.base().baseScale(0.98F).speed(0.135F).attack(6.0F));
            config.put(FamilyType.ZOE, FamilyAttributes.base().odm(0.3F));
            config.put(FamilyType.ZACHARIUS, FamilyAttributes.base().speed(0.25F).attack(1.5F).odm(0.35F));
            config.put(FamilyType.BRAUN, FamilyAttributes.base().baseScale(1.06F).attack(3.5F).armor(8.0F));
            config.put(FamilyType.SMITH, FamilyAttributes.base().speed(0.35F).attack(2.5F).armor(2.5F));
            config.put(FamilyType.TYBUR, FamilyAttributes.base().attack(3.0F).armor(6.5F).odm(0.3F));
            config.put(FamilyType.YEAGER, FamilyAttributes.base().attack(3.0F).armor(6.0F).maxHealth(40.0F).stamina(900.0F));
            config.put(FamilyType.ACKERMAN, FamilyAttributes.base().speed(0.275F).attack(3.5F).armor(2.5F));
            config.put(FamilyType.AZUMABITO, FamilyAttributes.base().speed(0.225F).attack(2.5F).armor(1.0F));
            config.put(FamilyType.HELOS, FamilyAttributes.base().speed(0.3F).attack(5.0F).armor(5.0F));
            config.put(FamilyType.KRUGER, FamilyAttributes.base().speed(0.18F).attack(2.0F).armor(2.0F));
            config.put(FamilyType.FRITZ, FamilyAttributes.base().stamina(1800.0F));
            config.put(FamilyType.KIESER, FamilyAttributes.base().attack(4.0F).armor(4.0F));
            config.put(FamilyType.CALVI, FamilyAttributes.base().height(1.15F).width(1.12F));
            config.put(FamilyType.YELENA, FamilyAttributes.base().height(1.3F).width(1.05F));
            config.put(FamilyType.FOSTER, FamilyAttributes.base().speed(0.12F));
            config.put(FamilyType.ONYANKOPON, FamilyAttributes.base().baseScale(1.02F));
            return config;
        }

        /**
         * Gson builds each entry through the implicit no-arg constructor, so fields missing from a
         * file entry keep their initialiser values. This method then adds whole families that are
         * absent: a file listing only SHADIS gains all the other families.
         */
        private void ensureDefaults() {
            if (families == null) {
                families = new LinkedHashMap<>();
            }
            FamilyAttributesConfig defaults = createDefault();
            defaults.families.forEach(families::putIfAbsent);
            // Null values are swapped for the default entry. For a key that has no default, get
            // returns null, so the value stays null, which is why sanitize skips nulls.
            families.replaceAll((family, value) -> value == null ? defaults.families.get(family) : value);
        }

        private void sanitize() {
            families.values().forEach(value -> {
                if (value != null) {
                    value.sanitize();
                }
            });
        }

        /**
         * Overwrites the base entry inserted by the loop in createDefault.
         */
        private void put(FamilyType family, FamilyAttributes value) {
            families.put(family.name(), value);
        }
    }

    public static final class FamilyAttributes {
        /**
         * The initialisers here are the base values that base(), and Gson for missing fields,
         * start from.
         */
        public float movementSpeedBase = 0.1000001F;
        public float attackDamageBase = 1.0F;
        public float armorBase = 0.0F;
        public float armorToughnessBase = 0.0F;
        public float maxHealthBase = 20.0F;
        public float heightScale = 1.0F;
        public float widthScale = 1.0F;
        public float baseScale = 1.0F;
        public float odmSpeedBonus = 0.0F;
        public float staminaBonus = 0.0F;

        /**
         * Returns a new object on each call, so chained setters on one default never affect
         * another.
         */
        public static FamilyAttributes base() {
            return new FamilyAttributes();
        }

        /**
         * These chained setters store values as given; range limits are applied only by sanitize
         * during load.
         */
        public FamilyAttributes speed(float value) {
            this.movementSpeedBase = value;
            return this;
        }

        public FamilyAttributes attack(float value) {
            this.attackDamageBase = value;
            return this;
        }

        public FamilyAttributes armor(float value) {
            this.armorBase = value;
            return this;
        }

        public FamilyAttributes maxHealth(float value) {
            this.maxHealthBase = value;
            return this;
        }

        public FamilyAttributes height(float value) {
            this.heightScale = value;
            return this;
        }

        public FamilyAttributes width(float value) {
            this.widthScale = value;
            return this;
        }

        public FamilyAttributes baseScale(float value) {
            this.baseScale = value;
            return this;
        }

        public FamilyAttributes odm(float value) {
            this.odmSpeedBonus = value;
            return this;
        }

        public FamilyAttributes stamina(float value) {
            this.staminaBonus = value;
            return this;
        }

        /**
         * Each field falls back to its base value when it is not finite and is otherwise clamped
         * to its range. For example, maxHealthBase 0 becomes 1, NaN becomes 20, and an
         * odmSpeedBonus of -2 becomes -0.9.
         */
        private void sanitize() {
            movementSpeedBase = finiteClamped(movementSpeedBase, 0.0F, 10.0F, 0.1000001F);
            attackDamageBase = finiteClamped(attackDamageBase, 0.0F, 2048.0F, 1.0F);
            armorBase = finiteClamped(armorBase, 0.0F, 2048.0F, 0.0F);
            armorToughnessBase = finiteClamped(armorToughnessBase, 0.0F, 2048.0F, 0.0F);
            maxHealthBase = finiteClamped(maxHealthBase, 1.0F, 2048.0F, 20.0F);
            heightScale = finiteClamped(heightScale, 0.1F, 10.0F, 1.0F);
            widthScale = finiteClamped(widthScale, 0.1F, 10.0F, 1.0F);
            baseScale = finiteClamped(baseScale, 0.1F, 10.0F, 1.0F);
            odmSpeedBonus = finiteClamped(odmSpeedBonus, -0.9F, 10.0F, 0.0F);
            staminaBonus = finiteClamped(staminaBonus, -100_000.0F, 100_000.0F, 0.0F);
        }
    }

    /**
     * The finiteness check comes first because Math.min and Math.max would pass NaN through. For
     * example, 15 with range 0.1 to 10 gives min(10, 15) = 10, and max(0.1, 10) = 10.
     */
    private static float finiteClamped(float value, float minimum, float maximum, float fallback) {
        if (!Float.isFinite(value)) {
            return fallback;
        }
        return Math.max(minimum, Math.min(maximum, value));
    }
}
