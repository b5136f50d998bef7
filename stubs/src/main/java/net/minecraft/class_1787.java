// Stand-in for Minecraft's FishingRodItem: Orbital's mixin casts and reels for server players.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787() { super(64); }

    @Override public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1269.field_5812; // SUCCESS
    }
}
