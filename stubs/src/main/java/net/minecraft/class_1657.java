// Stand-in for Minecraft's PlayerEntity, with what it has of LivingEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1536 field_7513; // fishHook
    protected float health = 20;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    public class_1657(class_1299<?> type, class_1937 world) { super(type, world); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; } // isAlive
    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { hands[hand.ordinal()] = stack; } // setStackInHand
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); } // getMainHandStack
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); } // getOffHandStack
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {} // swingHand
    public void method_20235(class_1792 item, class_1304 slot) {} // sendEquipmentBreakStatus
    public void method_7259(Object stat) {} // incrementStat: statistics are not kept
    public void method_7339(class_2960 stat, int amount) {} // increaseStat
}
