// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

/** Entity attribute instance: the base value one entity holds. */
public class class_1324 {
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.defaultValue();
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }
}
