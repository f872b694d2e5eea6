/*
 * Attaches one PlayerFamilyData object to each player and saves it in the player's NBT. The holder
 * getter hands out that same object. The setter copies family and custom height into it, so
 * references taken earlier stay current. After the entity's custom-data write returns, the data is
 * serialized under "galdelix.family" using the player's registry lookup. After the read returns,
 * it is restored only when that key is present.
 */
package net.galdelix.families.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.galdelix.families.data.PlayerFamilyData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin για την αποθήκευση/φόρτωση των FamilyData στο NBT του παίκτη.
 *
 * <p>Τα δεδομένα γράφονται και διαβάζονται κάτω από το κλειδί
 * {@code "galdelix.family"} στο τέλος του αντίστοιχου save/load του entity.</p>
 */
@Mixin(class_1657.class)
public abstract class FamiliesPlayerDataMixin implements PlayerFamilyData.FamilyDataHolder {

    /**
     * Created together with the player and never reassigned. Because the field is final, the
     * setter must copy values into it rather than swap in the argument.
     */
    @Unique
    private final PlayerFamilyData springdao$families$data = new PlayerFamilyData();

    @Override
    public PlayerFamilyData galdelix$getFamilyData() {
        return this.springdao$families$data;
    }

    @Override
    public void galdelix$setFamilyData(PlayerFamilyData data) {
        springdao$families$data.setFamily(data.getFamily());
        // Height is mirrored in both directions: if the source has no custom height, clearing it
        // here stops an older value from surviving the copy.
        if (data.hasCustomHeight()) {
            springdao$families$data.setCustomHeight(data.getCustomHeight());
        } else {
            springdao$families$data.clearCustomHeight();
        }
    }

    // --- Αποθήκευση ---
    @Inject(method = "method_5652", at = @At("RETURN")) // writeCustomDataToNbt
    private void springdao$families$save(class_2487 tag, CallbackInfo callbackInfo) {
        class_7225.class_7874 provider = ((class_1657) (Object) this).method_56673(); // getRegistryManager()
        // This runs at RETURN, so the vanilla fields are already in the tag; the family compound
        // is added next to them.
        tag.method_10566("galdelix.family", this.springdao$families$data.serializeNBT(provider));
    }

    // --- Φόρτωση ---
    @Inject(method = "method_5749", at = @At("RETURN")) // readCustomDataFromNbt
    private void springdao$families$load(class_2487 tag, CallbackInfo callbackInfo) {
        // A tag without the key leaves the in-memory data as it was rather than resetting it.
        if (tag.method_10545("galdelix.family")) {
            class_7225.class_7874 provider = ((class_1657) (Object) this).method_56673(); // getRegistryManager()
            this.springdao$families$data.deserializeNBT(provider, tag.method_10562("galdelix.family"));
        }
    }
}
