// Stand-in for Minecraft's TntEntity: it does not explode.
package net.minecraft;

public class class_1541 extends class_1297 {
    public class_1541(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1541(class_1937 world, double x, double y, double z, class_1297 igniter) {
        this(class_1299.field_6063, world);
        this.method_5814(x, y, z);
    }
}
