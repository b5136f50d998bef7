/*
 * Replaces the handled method of class_1787 at its head, and every path sets a return value, so
 * the target's own body never runs. When the player's rod activation is VANILLA and the held stack
 * carries MODE_COMPONENT, the stored "stab" or "nuke" payload fires through OrbitalStrike, the
 * mode is cleared, the rod is worn and the call returns. Otherwise the cast and retract logic is
 * reproduced here. With a hook out (player.field_7513 non-null), UNSTABLE rods fire their payload
 * on retract, and durability loss is chosen by activation. With no hook out, a new class_1536 is
 * cast.
 */
package net.zensatec.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5712;
import net.zensatec.Orbital;
import net.zensatec.OrbitalStrike;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1787.class)
public class FishingRodItemMixin {

    /**
     * HEAD plus cancellable lets setReturnValue stop the target; since each branch below sets one,
     * the target's own body is skipped.
     */
    @Inject(
        method = "method_7836(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void orbital$use(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // The stack is read once from the used hand, so clearing the mode, damage and reel-in all
        // act on the rod that was used.
        class_1799 stack = player.method_5998(hand);

        // 1. Check if player is activating a payload!
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
                // A vanilla-activated rod with a stored mode fires its payload right away.
                if (OrbitalStrike.getRodActivation(serverPlayer) == OrbitalStrike.RodActivation.VANILLA && stack.method_57826(Orbital.MODE_COMPONENT)) {
                // Presence was checked by method_57826 just above. A mode other than "stab" or
                // "nuke" fires nothing but is still cleared, and the rod is still worn.
                String mode = stack.method_58694(Orbital.MODE_COMPONENT);
                
                if ("stab".equals(mode)) {
                    OrbitalStrike.performStab((class_3218) level, serverPlayer);
                } else if ("nuke".equals(mode)) {
                    OrbitalStrike.performNuke((class_3218) level, serverPlayer);
                }
                
                // Reset mode
                stack.method_57381(Orbital.MODE_COMPONENT);
                
                // Wear the rod
                stack.method_7970(2, serverPlayer, class_1304.field_6173);
                
                // Pitch is 0.4 divided by (0.4 times method_43057's result plus 0.8); a result of
                // 0.5 gives 0.4 / 1.0 = 0.4.
                level.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15093,
                    class_3419.field_15254,
                    1.0F, 0.4F / (level.field_9229.method_43057() * 0.4F + 0.8F)
                );
                
                player.method_32876(class_5712.field_28145);
                player.method_23667(hand, true); // Swing arm
                // Returning here skips the retract and cast code, so a VANILLA payload use neither
                // reels in nor casts.
                cir.setReturnValue(class_1269.field_5812);
                return;
            }
        }

        // 2. Replicate Use Logic
        if (player.field_7513 != null) {
            // Retract the bobber/hook
            
            // STABILITY CHECKS
            if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
                // Read once and reused for both the UNSTABLE payload check and the damage choice
                // below.
                OrbitalStrike.RodActivation activation = OrbitalStrike.getRodActivation(serverPlayer);
                // UNSTABLE rods fire only while a hook is out and being retracted, whereas VANILLA
                // fires before any hook check.
                if (activation == OrbitalStrike.RodActivation.UNSTABLE && stack.method_57826(Orbital.MODE_COMPONENT)) {
                    String mode = stack.method_58694(Orbital.MODE_COMPONENT);
                    if ("stab".equals(mode)) {
                        OrbitalStrike.performStab((class_3218) level, serverPlayer);
                    } else if ("nuke".equals(mode)) {
                        OrbitalStrike.performNuke((class_3218) level, serverPlayer);
                    }
                    stack.method_57381(Orbital.MODE_COMPONENT);
                }
                
                // Base vanilla durability damage
                int damage = 0;
                // A VANILLA rod that still held a mode has already returned above, so here it
                // takes 3 when method_26957 is non-null, 2 when method_24828 holds, otherwise 0;
                // UNSTABLE takes 5 or 4.
                if (activation == OrbitalStrike.RodActivation.VANILLA) {
                    // Check if caught entity
                    if (player.field_7513.method_26957() != null) {
                        damage = 3;
                    } else if (player.field_7513.method_24828()) {
                        damage = 2;
                    }
                } else if (activation == OrbitalStrike.RodActivation.UNSTABLE) {
                    // Heavier damage on retract for unstable rods
                    if (player.field_7513.method_26957() != null) {
                        damage = 5;
                    } else {
                        damage = 4;
                    }
                }
                
                // Zero damage skips the call. The callback passes field_6173 for hand field_5808
                // and field_6171 for the other hand.
                if (damage > 0) {
                    stack.method_7956(damage, (class_3218)level, serverPlayer, item -> {
                        serverPlayer.method_20235(item, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                    });
                }
            }
            
            level.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15093,
                class_3419.field_15254,
                1.0F, 0.4F / (level.field_9229.method_43057() * 0.4F + 0.8F)
            );

            player.method_32876(class_5712.field_28146);
            // Runs after the damage above, so method_6957 receives the already-damaged stack.
            player.field_7513.method_6957(stack); // Reel in the hook

            cir.setReturnValue(class_1269.field_5812);
            
        } else {
            // Cast the bobber
            level.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14596,
                class_3419.field_15254,
                0.5F, 0.4F / (level.field_9229.method_43057() * 0.4F + 0.8F)
            );

            if (!level.field_9236) {
                // The new class_1536 is spawned only when field_9236 is false, while the sound,
                // stat and event run in every case.
                class_1536 bob = new class_1536(player, level, 0, 0);
                level.method_8649(bob);
            }
            
            player.method_7259(class_3468.field_15372.method_14956(stack.method_7909())); // Increment stat
            player.method_32876(class_5712.field_28145);

            cir.setReturnValue(class_1269.field_5812);
        }
    }
}
