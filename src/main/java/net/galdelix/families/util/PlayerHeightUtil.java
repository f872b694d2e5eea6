package net.galdelix.families.util;

import java.util.Random;
import java.util.UUID;

/**
 * Utility κλάση για deterministic player height assignment.
 *
 * <p>Η στατική μέθοδος {@link #getHeightForUUID(UUID)} εγγυάται ότι ο ίδιος παίκτης
 * θα πάρει πάντα το ίδιο height. Η χρήση του UUID ως source seed παρέχει
 * deterministic αποτελέσματα.</p>
 */
public class PlayerHeightUtil {

    /**
     * Το ελάχιστο επιτρεπτό height.
     */
    private static final float MIN_HEIGHT = 0.85f;

    /**
     * Το μέγιστο επιτρεπτό height.
     */
    private static final float MAX_HEIGHT = 1.25f;

    /**
     * Το "base" height.
     */
    private static final float BASE_HEIGHT = 1.0f;

    /**
     * Επιστρέφει το deterministic height για το συγκεκριμένο UUID.
     *
     * <p>Χρησιμοποιεί το UUID ως source seed για να εγγυήσει ότι ο ίδιος
     * παίκτης θα έχει πάντα το ίδιο height.</p>
     *
     * <p>Το output height είναι στο εύρος [0.85, 1.25],
     * στρογγυλεμένο σε 2 δεκαδικά ψηφία (π.χ., 1.13, 0.94).</p>
     *
     * @param uuid το player UUID
     * @return η τελική height τιμή στο εύρος [{@link #MIN_HEIGHT}, {@link #MAX_HEIGHT}]
     */
    public static float getHeightForUUID(UUID uuid) {
        // Χρησιμοποιήστε το UUID ως source seed για deterministic randomization
        long seed = uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        // A fresh generator per call makes the first nextFloat depend only on the seed, so the
        // same UUID always yields the same height.
        Random rnd = new Random(seed);

        // Roll μέσα στο height range
        float height = MIN_HEIGHT + (rnd.nextFloat() * (MAX_HEIGHT - MIN_HEIGHT));

        // Rounding στο 2 decimal places
        return Math.round(height * 100f) / 100f;
    }

    /**
     * Επιστρέφει το προκαθορισμένο base height.
     *
     * @return το base height level
     */
    public static float getBaseHeight() {
        return BASE_HEIGHT;
    }

    /**
     * Ελέγχει ότι το height είναι στο επιτρεπτό εύρος.
     *
     * @param height η τιμή προς έλεγχο
     * @return true αν το height είναι στο [0.85, 1.25], false αλλιώς
     */
    public static boolean isValidHeight(float height) {
        // Exact float bounds; rounded values such as 0.85f and 1.25f pass because they use the
        // same constants.
        return height >= MIN_HEIGHT && height <= MAX_HEIGHT;
    }

    /**
     * Επιστρέφει το ελάχιστο επιτρεπτό height.
     */
    public static float getMinHeight() {
        return MIN_HEIGHT;
    }

    /**
     * Επιστρέφει το μέγιστο επιτρεπτό height.
     */
    public static float getMaxHeight() {
        return MAX_HEIGHT;
    }
}
