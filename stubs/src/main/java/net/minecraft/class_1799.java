// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.*;
import java.util.function.Consumer;

@SuppressWarnings("unchecked")
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162); // EMPTY
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count = 1;
    private int damage;

    public class_1799(class_1792 item) { this.item = item; }
    public class_1792 method_7909() { return count > 0 ? item : class_1802.field_8162; } // getItem
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf
    public int method_7919() { return damage; } // getDamage
    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); } // contains
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); } // get
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); } // getOrDefault
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); } // set
    public <T> T method_57381(class_9331<T> type) { return (T) components.remove(type); } // remove

    /**
     * Minecraft skips stacks that cannot be damaged and creative players, and applies enchantment
     * effects, while here the amount is added as given.
     */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) { // damage
        damage += amount;
        if (damage >= item.maxDamage) { count--; breakCallback.accept(item); }
    }
}
