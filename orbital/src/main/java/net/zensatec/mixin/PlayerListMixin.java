/*
 * When proximity messages are enabled, cancels the player list's broadcast of any message whose
 * translatable key starts with the join or leave prefix. Messages that are not translatable, and
 * all messages while the setting is off, go out unchanged.
 */
package net.zensatec.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3324;
import net.zensatec.OrbitalConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin {
    // Skips the server-wide join/leave broadcasts when proximity messages are enabled.
    @Inject(method = "method_43514", at = @At("HEAD"), cancellable = true) // broadcast(Text, boolean)
    private void filterGlobalMessages(class_2561 message, boolean overlay, CallbackInfo ci) {
        if (!OrbitalConfig.get().proximityMessages) return;

        // Contents that are not translatable have no key to test, so they are broadcast normally.
        if ((Object) message.method_10851() instanceof class_2588 translatable) { // getContents
            String key = translatable.method_11022(); // getKey

            // Prefix check for join/leave keys
            if (key.startsWith("multiplayer.player.joined") || key.startsWith("multiplayer.player.left")) {
                ci.cancel();
            }
        }
    }
}
