// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public final class_8609 field_13987 = new class_8609(); // networkHandler

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(class_1299.field_6097, world);
        this.field_13995 = server;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public class_3218 method_51469() { return (class_3218) world; } // getServerWorld
    public void method_14231() {} // onDisconnect

    /**
     * Minecraft checks the showDeathMessages rule and names the player in the message, while here
     * only the bare key is broadcast.
     */
    public void method_6078(class_1282 damageSource) { // onDeath
        health = 0;
        this.field_13995.method_3760().method_43514(class_2561.method_43471("death.attack." + damageSource.name()), false); // broadcast
    }

    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) { // teleport
        world.entities.remove(this);
        target.entities.add(this);
        world = target;
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }
}
