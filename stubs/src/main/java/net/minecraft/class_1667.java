// Stand-in for Minecraft's ArrowEntity: no hits.
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<?> type, class_1937 world) { super(type, world); }
    /**
     * The stack and shotFrom arguments are ignored.
     */
    public class_1667(class_1937 world, class_1297 owner, class_1799 stack, class_1799 shotFrom) { super(class_1299.field_6122, world, owner); }
}
