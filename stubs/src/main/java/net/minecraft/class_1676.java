// Stand-in for Minecraft's ProjectileEntity.
package net.minecraft;

import java.util.UUID;

public class class_1676 extends class_1297 {
    private UUID ownerUuid;

    public class_1676(class_1299<?> type, class_1937 world) { super(type, world); }

    protected class_1676(class_1299<?> type, class_1937 world, class_1297 owner) {
        this(type, world);
        this.method_7432(owner);
        this.method_5814(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321()); // from the owner's eyes
    }

    public void method_7432(class_1297 owner) { this.ownerUuid = owner.method_5667(); } // setOwner
    public class_1297 method_24921() { return ((class_3218) world).method_14190(ownerUuid); } // getOwner
}
