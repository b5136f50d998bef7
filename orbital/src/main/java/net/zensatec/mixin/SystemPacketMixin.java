/*
 * Applies the same join/leave filter at the level of each connection's outgoing packets, when
 * proximity messages are enabled. A system chat packet whose translatable content key starts with
 * either prefix is dropped before sending. Every other packet passes through untouched.
 */
package net.zensatec.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2596;
import net.minecraft.class_7439;
import net.minecraft.class_8609;
import net.zensatec.OrbitalConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts outgoing system message packets and suppresses
 * join/leave messages if proximity messages are enabled.
 */
@Mixin(class_8609.class)
public class SystemPacketMixin {

    /**
     * The filter runs at HEAD so the packet can be cancelled before it is sent, and only for this
     * connection.
     */
    @Inject(method = "method_14364", at = @At("HEAD"), cancellable = true) // send
    private void interceptSystemMessages(class_2596<?> packet, CallbackInfo ci) {
        if (!OrbitalConfig.get().proximityMessages) return;

        // Only system chat packets are inspected, and every other packet type returns here
        // unchanged.
        if ((Object) packet instanceof class_7439 chatPacket) {
            class_2561 message = chatPacket.comp_763(); // content

            // Untranslatable content has no key to match, so it is always sent.
            if ((Object) message.method_10851() instanceof class_2588 translatable) { // getContents
                String key = translatable.method_11022(); // getKey

                // Prefix check for join/leave keys
                if (key.startsWith("multiplayer.player.joined") || key.startsWith("multiplayer.player.left")) {
                    ci.cancel();
                }
            }
        }
    }
}
