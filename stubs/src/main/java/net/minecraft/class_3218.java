// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final Set<class_1923> forcedChunks = new HashSet<>();
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) { super(false); this.server = server; }

    public boolean method_17988(int x, int z, boolean forced) { // setChunkForced
        return forced ? forcedChunks.add(new class_1923(x, z)) : forcedChunks.remove(new class_1923(x, z));
    }

    /**
     * Minecraft asks its chunk manager which chunks it holds, while here the answer comes only
     * from forced chunks and player positions.
     */
    @Override public boolean method_8477(class_2338 pos) { // isChunkLoaded: forced, or within the simulation distance of a player
        int x = pos.x() >> 4, z = pos.z() >> 4, distance = server.method_3760().method_38651();
        for (class_3222 player : server.method_3760().players) {
            class_1923 at = player.method_31476(); // getChunkPos
            if (player.method_37908() == this && Math.abs(at.field_9181 - x) <= distance && Math.abs(at.field_9180 - z) <= distance) return true;
        }
        return forcedChunks.contains(new class_1923(x, z));
    }

    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    public void tick() { for (class_1297 entity : List.copyOf(entities)) if (!entity.method_31481()) entity.method_5773(); }

    // Unloads a chunk's entities but players; the tags of those that save
    public List<class_2487> saveChunk(class_1923 chunk) {
        List<class_2487> saved = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity instanceof class_3222 || !entity.method_31476().equals(chunk)) continue;
            class_2487 tag = new class_2487();
            if (entity.method_5662(tag)) saved.add(tag); // saveSelfNbt
            entity.method_5650(class_1297.class_5529.field_27000); // UNLOADED_TO_CHUNK
        }
        return saved;
    }

    public void loadChunk(List<class_2487> saved) {
        for (class_2487 tag : saved) {
            class_1297 entity = class_1299.byId(tag.method_10558("id").orElseThrow()).method_5883(this); // create
            entity.method_5651(tag); // readNbt
            method_8649(entity); // spawnEntity
        }
    }
}
