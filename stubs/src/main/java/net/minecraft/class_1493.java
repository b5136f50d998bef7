// Stand-in for Minecraft's WolfEntity: no AI.
package net.minecraft;

import java.util.UUID;

public class class_1493 extends class_1297 {
    private UUID ownerUuid;

    public class_1493(class_1299<?> type, class_1937 world) { super(type, world); }
    public void method_6170(class_1657 player) { this.ownerUuid = player.method_5667(); } // setOwner: tames the wolf
    public UUID method_6139() { return ownerUuid; } // getOwnerUuid
}
