// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1309 {
    public class_1536 field_7513; // fishHook
    public final Map<Object, Integer> stats = new HashMap<>();

    public class_1657(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); } // incrementStat
    public void method_7339(class_2960 stat, int amount) { stats.merge(stat, amount, Integer::sum); } // increaseStat
}
