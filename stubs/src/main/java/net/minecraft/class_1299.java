// Stand-in for Minecraft's EntityType.
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private static final Map<String, class_1299<?>> BY_ID = new HashMap<>();
    public static final class_1299<class_1536> field_6103 = new class_1299<>("fishing_bobber", false, class_1536::new); // FISHING_BOBBER
    public static final class_1299<class_1541> field_6063 = new class_1299<>("tnt", true, class_1541::new); // TNT
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", true, class_1493::new); // WOLF
    public static final class_1299<class_1667> field_6122 = new class_1299<>("arrow", true, class_1667::new); // ARROW
    public static final class_1299<class_1684> field_6082 = new class_1299<>("ender_pearl", true, class_1684::new); // ENDER_PEARL
    /**
     * With no factory, create throws for the player type here, whereas Minecraft's player type has
     * a factory that returns null.
     */
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", false, null); // PLAYER

    public final String id;
    private final boolean saveable;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String name, boolean saveable, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = "minecraft:" + name;
        this.saveable = saveable;
        this.factory = factory;
        BY_ID.put(id, this);
    }

    public static class_1299<?> byId(String id) { return BY_ID.get(id); }
    public boolean method_5893() { return saveable; } // isSaveable
    public T method_5883(class_1937 world) { return factory.apply(this, world); } // create
}
