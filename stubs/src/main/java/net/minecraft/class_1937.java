// Stand-in for Minecraft's World: flat ground, solid below y=64.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public abstract class class_1937 {
    public static final double GROUND = 64;
    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = new class_5819(); // random
    public final List<class_1297> entities = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public abstract boolean method_8477(class_2338 pos); // isChunkLoaded

    public class_1928 method_8450() { return gameRules; } // getGameRules
    public boolean method_8649(class_1297 entity) { return entities.add(entity); } // spawnEntity
    public Iterable<class_1297> method_27909() { return entities; } // iterateEntities

    /**
     * Here an entity matches when its position lies in the box, whereas Minecraft matches entities
     * whose bounding box intersects it.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        return entities.stream().filter(entity -> box.contains(entity.method_19538())).filter(type::isInstance).map(type::cast).filter(predicate).toList();
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound

    /**
     * Only the context's start and end are used.
     */
    public class_3965 method_17742(class_3959 context) { // raycast, against the ground
        class_243 start = context.start(), end = context.end();
        if (start.field_1351 < GROUND || end.field_1351 >= GROUND) return new class_3965(end, class_239.class_240.field_1333); // MISS
        double t = (start.field_1351 - GROUND) / (start.field_1351 - end.field_1351);
        class_243 hit = start.method_1019(end.method_1019(start.method_1021(-1)).method_1021(t));
        return new class_3965(hit, class_239.class_240.field_1332); // BLOCK
    }
}
