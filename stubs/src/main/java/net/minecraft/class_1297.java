// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround;
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    public class_1299<?> method_5864() { return type; } // getType
    public class_1937 method_37908() { return world; } // getWorld
    public UUID method_5667() { return uuid; } // getUuid
    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    /**
     * Eye height here is 1.62 for every type, whereas Minecraft takes it from the entity's type
     * and pose.
     */
    public class_243 method_33571() { return new class_243(x, y + 1.62, z); } // getEyePos
    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity
    public boolean method_24828() { return onGround; } // isOnGround
    public boolean method_31481() { return removalReason != null; } // isRemoved
    public boolean method_5805() { return !method_31481(); } // isAlive
    public void method_32876(class_5712 event) {} // emitGameEvent
    public void method_31472() { method_5650(class_5529.field_26999); } // discard

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition

    /**
     * The tickDelta argument is ignored, whereas Minecraft uses it to interpolate pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) { // getRotationVec
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * Every type gets this 0.6 by 1.8 box, whereas Minecraft sizes the box from the entity type.
     */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); } // getBoundingBox
    public class_1923 method_31476() { return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4); } // getChunkPos

    public double method_5858(class_1297 other) { // squaredDistanceTo
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public void method_5773() { // tick: moves and falls until it is on the ground
        if (onGround) return;
        method_5814(x + velocity.field_1352, Math.max(class_1937.GROUND, y + velocity.field_1351), z + velocity.field_1350);
        velocity = velocity.method_1019(new class_243(0, -0.04, 0));
        onGround = y == class_1937.GROUND;
    }

    public void method_5650(class_5529 reason) { removalReason = reason; world.entities.remove(this); } // remove

    public boolean method_5662(class_2487 tag) { // saveSelfNbt
        String id = method_5653();
        if (method_31481() || id == null) return false;
        tag.method_10582("id", id); // putString
        method_5647(tag);
        return true;
    }

    public String method_5653() { return type.method_5893() ? type.id : null; } // getSavedEntityId

    /**
     * These keys differ from Minecraft's, which stores the position as a Pos list and the UUID as
     * a single int array.
     */
    public void method_5647(class_2487 tag) { // writeNbt
        tag.method_10549("X", x); // putDouble
        tag.method_10549("Y", y);
        tag.method_10549("Z", z);
        tag.method_10544("UUIDMost", uuid.getMostSignificantBits()); // putLong
        tag.method_10544("UUIDLeast", uuid.getLeastSignificantBits());
        method_5652(tag);
    }

    public void method_5651(class_2487 tag) { // readNbt
        method_5814(tag.method_10574("X").orElse(0.0), tag.method_10574("Y").orElse(0.0), tag.method_10574("Z").orElse(0.0)); // getDouble
        uuid = new UUID(tag.method_10537("UUIDMost").orElse(0L), tag.method_10537("UUIDLeast").orElse(0L)); // getLong
        method_5749(tag);
    }

    protected void method_5652(class_2487 tag) {} // writeCustomDataToNbt
    protected void method_5749(class_2487 tag) {} // readCustomDataFromNbt

    public enum class_5529 { // RemovalReason
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001; // UNLOADED_WITH_PLAYER

        public boolean method_31486() { return this == field_26999; } // shouldDestroy
    }
}
