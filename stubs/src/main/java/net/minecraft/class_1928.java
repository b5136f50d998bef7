// Stand-in for Minecraft's GameRules.
package net.minecraft;

import java.util.*;

public class class_1928 {
    public static final class_4313<class_4310> field_46176 = new class_4313<>(); // ENDER_PEARLS_VANISH_ON_DEATH
    /**
     * Only this one rule exists, always on, with no setter.
     */
    private final Set<class_4313<class_4310>> on = new HashSet<>(Set.of(field_46176));

    public boolean method_8355(class_4313<class_4310> key) { return on.contains(key); } // getBoolean

    public static final class class_4313<T> {} // Key
    public static final class class_4310 {} // BooleanRule
}
