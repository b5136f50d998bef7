// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) { this.server = server; }
    /**
     * This is fixed at 10, whereas Minecraft returns the server's configured simulation distance.
     */
    public int method_38651() { return 10; } // getSimulationDistance

    public void method_43514(class_2561 message, boolean overlay) { // broadcast
        for (class_3222 player : players) player.field_13987.method_14364(new class_7439(message, overlay)); // sendPacket
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        player.method_5814(0.5, class_1937.GROUND, 0.5);
        players.add(player);
        player.method_37908().method_8649(player);
        method_43514(class_2561.method_43471("multiplayer.player.joined"), false);
        return player;
    }

    public void leave(class_3222 player) {
        method_43514(class_2561.method_43471("multiplayer.player.left"), false);
        player.method_14231(); // onDisconnect
        players.remove(player);
        player.method_5650(class_1297.class_5529.field_27001); // UNLOADED_WITH_PLAYER
    }
}
