package net.zensatec;

import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

// A server started with the mod; Steve holds a fishing rod and looks at the ground 4.4 blocks ahead
abstract class ServerTest {
    final MinecraftServer server = new MinecraftServer();
    final class_3324 players = server.method_3760(); // getPlayerManager
    final class_3222 steve = players.join("Steve");
    final class_3218 world = steve.method_51469(); // getServerWorld
    final class_1799 rod = new class_1799(class_1802.field_8378); // FISHING_ROD

    ServerTest(OrbitalConfig.RodActivation activation) {
        OrbitalConfig.get().rodActivation = activation;
        steve.method_6122(class_1268.field_5808, rod); // setStackInHand
        steve.method_36457(20); // setPitch
    }

    void use() {
        rod.method_7909().method_7836(world, steve, class_1268.field_5808); // getItem, use
    }

    class_1536 cast() {
        use();
        tick(40); // lands
        return steve.field_7513;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    long count(class_3218 in, Class<?> type) {
        return in.entities.stream().filter(type::isInstance).count();
    }

    List<String> sentTo(class_3222 player) {
        List<String> messages = player.field_13987.sent.stream().map(packet -> ((class_7439) packet).comp_763().getString()).toList();
        player.field_13987.sent.clear();
        return messages;
    }
}
