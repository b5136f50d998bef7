// Stand-in for Minecraft's StatType.
package net.minecraft;

public class class_3448<T> {
    public Object method_14956(T value) { return value; } // getOrCreateStat
}
