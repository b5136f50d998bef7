// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.*;

public class class_2487 {
    private final HashMap<String, Object> values = new HashMap<>();

    public void method_10582(String key, String value) { values.put(key, value); } // putString
    public void method_10544(String key, long value) { values.put(key, value); } // putLong
    public void method_10549(String key, double value) { values.put(key, value); } // putDouble
    public boolean method_10545(String key) { return values.containsKey(key); } // contains
    public Optional<String> method_10558(String key) { return get(key, String.class); } // getString
    public Optional<Long> method_10537(String key) { return get(key, Long.class); } // getLong
    public Optional<Double> method_10574(String key) { return get(key, Double.class); } // getDouble

    public class_2487 method_10553() { class_2487 copy = new class_2487(); copy.values.putAll(values); return copy; } // copy

    /**
     * Values match only by their exact type, so getLong misses a stored double, whereas Minecraft
     * converts between numeric tags.
     */
    private <T> Optional<T> get(String key, Class<T> type) { return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast); }
}
