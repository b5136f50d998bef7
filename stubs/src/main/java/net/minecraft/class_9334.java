// Stand-in for Minecraft's DataComponentTypes.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = class_2378.method_10230(class_7923.field_49658, // CUSTOM_DATA
            class_2960.method_60655("minecraft", "custom_data"), new class_9331<>());
}
