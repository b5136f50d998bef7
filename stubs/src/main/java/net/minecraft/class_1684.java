// Stand-in for Minecraft's EnderPearlEntity: no landing or teleport.
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1299<?> type, class_1937 world) { super(type, world); }
    public class_1684(class_1937 world, class_1297 owner) { super(class_1299.field_6082, world, owner); }

    @Override public void method_5773() { // tick
        if (this.method_24921() instanceof class_3222 owner && !owner.method_5805()
                && this.world.method_8450().method_8355(class_1928.field_46176)) { // getGameRules, getBoolean, ENDER_PEARLS_VANISH_ON_DEATH
            this.method_31472(); // discard
        } else {
            super.method_5773();
        }
    }
}
