// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    public final int maxDamage;

    public class_1792(int maxDamage) { this.maxDamage = maxDamage; }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1269.field_5811; // PASS
    }
}
