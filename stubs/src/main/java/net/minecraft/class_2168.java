// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }
    public class_3222 method_44023() { return player; } // getPlayer
    /**
     * The broadcastToOps flag is ignored, whereas Minecraft also relays such feedback to
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); } // sendFeedback
    public void method_9213(class_2561 message) { send(message); } // sendError

    private void send(class_2561 message) { if (player != null) player.field_13987.method_14364(new class_7439(message, false)); } // to the console: not kept
}
