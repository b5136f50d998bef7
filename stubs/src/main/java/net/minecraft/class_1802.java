// Stand-in for Minecraft's Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792(0); // AIR
    public static final class_1792 field_8378 = new class_1787(); // FISHING_ROD
    public static final class_1792 field_8107 = new class_1792(0); // ARROW
}
