package net.zensatec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1536;
import net.minecraft.class_3218;

// The bobbers of each unstable rod, by entity UUID
public class GlobalHooks {
    /**
     * Held only in memory. Tied bobbers register again when their chunk loads, so this covers only
     * bobbers loaded or cast since the server started.
     */
    private static final Map<UUID, Set<UUID>> BOBBERS = new HashMap<>();

    public static void register(UUID rod, UUID bobber) { BOBBERS.computeIfAbsent(rod, key -> new HashSet<>()).add(bobber); }
    public static void unregister(UUID rod, UUID bobber) { BOBBERS.getOrDefault(rod, new HashSet<>()).remove(bobber); }

    // The rod's bobbers that are loaded in one of the worlds
    public static List<class_1536> getAllBobbersForRod(UUID rod, Iterable<class_3218> worlds) {
        List<class_1536> found = new ArrayList<>();
        // A registered bobber that is loaded in no world is skipped, so the list can be shorter
        // than the registered set.
        for (UUID bobber : BOBBERS.getOrDefault(rod, Set.of())) {
            for (class_3218 world : worlds) {
                if (world.method_14190(bobber) instanceof class_1536 hook) found.add(hook); // getEntity
            }
        }
        return found;
    }
}
