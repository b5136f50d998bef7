package net.zensatec.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.zensatec.OrbitalConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Handles player disconnect to ensure hooks don't remain attached
// to a player that is no longer online.
@Mixin(class_3222.class)
public class ServerPlayerMixin {

    /**
     * Intercepts the death message broadcast.
     * If proximity messages are enabled, the GLOBAL broadcast is skipped here.
     */
    @Redirect(
            method = "method_6078", // onDeath
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3324;method_43514(Lnet/minecraft/class_2561;Z)V") // broadcast(Text, boolean)
    )
    private void orbital$cancelGlobalDeathMessage(class_3324 instance, class_2561 message, boolean bypassHidden) {
        // If the feature is disabled, run vanilla broadcast as normal.
        if (!OrbitalConfig.get().proximityMessages) {
            // The redirect replaces the call, so the broadcast only happens when re-issued here;
            // the config is read on each death, so toggling needs no restart.
            instance.method_43514(message, bypassHidden);
        }
        // If enabled, we do nothing here.
    }

    /**
     * Runs at HEAD, before the rest of disconnect handling can see the hook field.
     */
    @Inject(method = "method_14231", at = @At("HEAD")) // onDisconnect
    private void orbital$detachHookOnDisconnect(CallbackInfo ci) {
        // Cast 'this' to the target entity
        class_3222 player = (class_3222) (Object) this;

        // We set the hook to null locally so the player doesn't try to "reel in" later.
        // The entity itself is handled by the Remove/Persist mixin logic.
        if (player.field_7513 != null) { // fishHook
            player.field_7513 = null;
        }
    }
}
