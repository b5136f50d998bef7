// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15093 = new class_3414(); // ENTITY_FISHING_BOBBER_RETRIEVE
    public static final class_3414 field_14596 = new class_3414(); // ENTITY_FISHING_BOBBER_THROW
}
