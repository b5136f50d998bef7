// Stand-in for Minecraft's server main: each input line is Steve's right click ("use") or command; a second passes.
package net.minecraft.server;

import java.util.*;

import net.minecraft.*;

public class Main {
    /**
     * Unlike Minecraft's dedicated server entry point, args are ignored and stdin drives one
     * scripted player: each line is a rod use or a command, then twenty ticks pass.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3222 steve = server.method_3760().join("Steve");
        class_1799 rod = new class_1799(class_1802.field_8378);
        steve.method_6122(class_1268.field_5808, rod); // setStackInHand
        steve.method_36457(20); // setPitch
        class_9331<?> mode = class_7923.field_49658.method_10223(class_2960.method_60655("orbital", "rod_mode"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            try {
                if (line.equals("use")) rod.method_7909().method_7836(steve.method_37908(), steve, class_1268.field_5808); // use
                else server.execute(steve, line);
            } catch (IllegalArgumentException e) { System.out.println(e.getMessage()); }
            for (int tick = 0; tick < 20; tick++) server.tick();
            for (class_2596<?> packet : steve.field_13987.sent) System.out.println("Steve was sent: " + ((class_7439) packet).comp_763().getString());
            steve.field_13987.sent.clear();
            Map<String, Integer> entities = new TreeMap<>();
            for (class_1297 entity : steve.method_37908().entities) entities.merge(entity.method_5864().id, 1, Integer::sum);
            System.out.println("entities " + entities + "\nrod: damage " + rod.method_7919() + ", mode " + rod.method_58694(mode));
        }
    }
}
