// Stand-in for Minecraft's ServerCommonNetworkHandler.
package net.minecraft;

import java.util.*;

public class class_8609 {
    public final List<class_2596<?>> sent = new ArrayList<>();

    /**
     * Packets are only recorded, never sent.
     */
    public void method_14364(class_2596<?> packet) { sent.add(packet); } // sendPacket
}
