/*
 * Takes over fishing-rod use on the server. Every rod stack gets a persistent UUID in its custom
 * data, and the configured activation mode then picks a handler. The vanilla-like handler manages
 * the single bobber in the player's hook slot. The other handler gathers every bobber tagged with
 * this rod's UUID, from the global registry and from loaded entities near the player, and then
 * casts or retrieves. Before a bobber is reeled in or discarded it is marked for removal, which
 * lets a tagged bobber's discard get past the hook mixin's removal guard. A stored rod mode can
 * swap the retrieval for an OrbitalStrike effect.
 */
package net.zensatec.mixin;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.zensatec.GlobalHooks;
import net.zensatec.OrbitalConfig;
import net.zensatec.OrbitalStrike;
import net.zensatec.accessor.OrbitalHookAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1787.class)
public class FishingRodItemMixin {

    /**
     * Server players always get a return value, so vanilla use never runs for them. A player who
     * is not a server player on a server world falls through to vanilla.
     */
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true) // use
    private void orbital$use(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Filter purely client-side logic
        if (level.field_9236 /* isClientSide */) {
            // The client only reports success, and the server-side call does all casting and
            // retrieving.
            cir.setReturnValue(class_1269.field_5812); // SUCCESS
            return;
        }

        // Allow cast for ANY ServerPlayer
        if (!(player instanceof class_3222 serverPlayer)) return;

        class_1799 stack = player.method_5998(hand);
        OrbitalConfig.RodActivation mode = OrbitalConfig.get().rodActivation;

        // This runs before the mode check, so even vanilla mode writes an ID onto any rod that has
        // none.
        UUID rodUUID = getOrAssignRodID(stack);

        if (mode == OrbitalConfig.RodActivation.VANILLA) {
            handleVanillaMode(serverPlayer, stack, hand, cir);
        } else {
            handleUnstableMode(serverPlayer, stack, hand, rodUUID, cir);
        }
    }

    /**
     * A rod with a stored mode never casts or reels here. The mode is cleared and the rod takes 4
     * damage only when performOrbitalMode returns true, and the click is consumed either way.
     */
    @Unique
    private void handleVanillaMode(class_3222 player, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (OrbitalStrike.hasRodMode(stack)) {
            // Vanilla mode "Retrieve but effect instead"
            if (performOrbitalMode(player, stack, (class_3218) player.method_37908(), null)) {
                OrbitalStrike.removeRodMode(stack);
                damageRod(stack, player, hand, 4);
                playRetrieveSound(player.method_37908(), player);
                player.method_23667(hand, true); // swingHand
            }
            // Always consume click in Vanilla+Orbital mode to prevent weird recast
            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        if (player.field_7513 != null) {
            // Standard Retrieval
            class_1536 bobber = player.field_7513;
            int damage = 0;
            // Reeling in costs 3 if an entity is hooked, 2 if the bobber is on the ground, and 0
            // otherwise.
            if (bobber.method_26957() != null) damage = 3; // getHookedEntity
            else if (bobber.method_24828()) damage = 2;    // isOnGround

            // The mark must come first, because for a tagged bobber the removal guard cancels an
            // unmarked discard.
            if (bobber instanceof OrbitalHookAccessor acc) acc.orbital$markForRemoval();

            bobber.method_6957(stack);
            damageRod(stack, player, hand, damage);
            playRetrieveSound(player.method_37908(), player);

            cir.setReturnValue(class_1269.field_5812);
        } else {
            // No bobber out -> Cast New (Unlimited in Vanilla Mode)
            performCast(player.method_37908(), player, stack, null);
            // The cast above passes a null rod ID, so the new bobber stays untagged: it is not
            // registered, forces no chunk and is not saved.
            cir.setReturnValue(class_1269.field_5812);
        }
    }

    /**
     * Only the global count decides between casting and retrieving. For example, one registered
     * bobber with nothing nearby casts a second one at the player, while two registered bobbers
     * trigger retrieval even when none is nearby. The HashSet union stops a bobber found by both
     * searches from being handled twice.
     */
    @Unique
    private void handleUnstableMode(class_3222 player, class_1799 stack, class_1268 hand, UUID rodUUID, CallbackInfoReturnable<class_1269> cir) {
        // Search Global Registry
        List<class_1536> globalBobbers = GlobalHooks.getAllBobbersForRod(rodUUID, player.field_13995.method_3738());

        // Search Loaded Entities around the player
        List<class_1536> nearbyBobbers = getNearbyBobbers(player, rodUUID);

        // Union of results
        Set<class_1536> allAccessibleBobbers = new HashSet<>(globalBobbers);
        allAccessibleBobbers.addAll(nearbyBobbers);

        int globalCount = globalBobbers.size();
        boolean shouldCast = false;

        if (globalCount == 0) {
            // No bobbers exist globally -> Just Cast
            shouldCast = true;
        } else if (globalCount == 1) {
            // Only 1 exists. If it is NOT nearby, it is likely unloaded, so Cast (spawn a second one on player).
            // If it IS nearby, interact with it.
            if (nearbyBobbers.isEmpty()) shouldCast = true;
        } else {
            // > 1 bobbers exist. Prioritize Interaction over Casting.
            shouldCast = false;
        }

        if (shouldCast) {
            performCast(player.method_37908(), player, stack, rodUUID);
            cir.setReturnValue(class_1269.field_5812);
        } else {
            // Retrieval
            boolean isOrbital = OrbitalStrike.hasRodMode(stack);
            boolean orbitalTriggered = false;
            boolean anyHooked = false;

            // For example, three floating bobbers with none hooked cost 4 each, 12 in total. One
            // floating bobber alone costs 0. In orbital mode the bobbers are discarded without
            // being reeled in, and the effect fires at most once, on the first bobber in a server
            // level whose performOrbitalMode succeeds.
            for (class_1536 bobber : allAccessibleBobbers) {
                if (bobber.method_26957() != null) anyHooked = true;

                if (isOrbital) {
                    if (bobber.method_37908() instanceof class_3218 sl) {
                        if (!orbitalTriggered && performOrbitalMode(player, stack, sl, bobber)) orbitalTriggered = true;
                    }
                } else {
                    int dmg = 0;
                    if (bobber.method_26957() != null) dmg = 5;
                    else if (bobber.method_24828() || allAccessibleBobbers.size() > 1) dmg = 4;

                    if (bobber instanceof OrbitalHookAccessor acc) acc.orbital$markForRemoval();

                    bobber.method_6957(stack);
                    // Damage is applied per bobber
                    if (dmg > 0) damageRod(stack, player, hand, dmg);

                    // Award Fishing Stat for pulling it
                    player.method_7339(class_3468.field_15391, 1);
                }

                // The orbital branch does not mark bobbers itself, so this mark is what lets the
                // discard below pass the removal guard.
                if (bobber instanceof OrbitalHookAccessor acc) acc.orbital$markForRemoval();

                // Manually force discard so the bobber is removed even if retrieval left it in the world
                bobber.method_31472();

                // Clearing the player's hook reference stops later clicks from seeing a bobber
                // that has just been discarded.
                if (player.field_7513 == bobber) player.field_7513 = null;
            }

            // The orbital charge is one flat cost, whatever the number of bobbers: 5 if any bobber
            // was hooked, 4 otherwise.
            if (orbitalTriggered) {
                OrbitalStrike.removeRodMode(stack);
                // Explicit Damage for Orbital usage
                damageRod(stack, player, hand, anyHooked ? 5 : 4);
                player.method_23667(hand, true);
            }

            // The sound and game event play on every retrieval, even when the orbital effect did
            // not go off.
            playRetrieveSound(player.method_37908(), player);
            player.method_32876(class_5712.field_28146);

            cir.setReturnValue(class_1269.field_5812);
        }
    }


    /**
     * Returns whether the stored mode counts as used. Stasis passes on performStasis's result,
     * wolf and railgun always return true, and stab and nuke return true even when the ray hits
     * nothing. A null or unrecognised mode returns false, so callers keep the mode and skip the
     * damage.
     */
    @Unique
    private boolean performOrbitalMode(class_3222 player, class_1799 stack, class_3218 level, class_1536 contextHook) {
        String mode = OrbitalStrike.getRodMode(stack);

        if ("stasis".equals(mode)) {
            return OrbitalStrike.performStasis(level, player, stack);
        } else if ("wolf".equals(mode)) {
            OrbitalStrike.performWolfSummon(level, player);
            return true;
        } else if ("railgun".equals(mode)) {
            OrbitalStrike.performArrowCannon(level, player);
            return true;
        } else if ("stab".equals(mode) || "nuke".equals(mode)) {
            class_243 eyePos = player.method_33571();
            class_243 viewVector = player.method_5828(1.0F);
            double maxDistance = 2500.0;
            double safeDistance = maxDistance;

            // Shorten the ray to the first unloaded chunk along the view direction
            class_243 checkStep = viewVector.method_1021(16.0);
            class_243 currentCheckPos = eyePos;
            for (double d = 0; d < maxDistance; d += 16.0) {
                currentCheckPos = currentCheckPos.method_1019(checkStep);
                if (!level.method_8477(class_2338.method_49638(currentCheckPos))) {
                    safeDistance = d;
                    break;
                }
            }

            class_243 endPos = eyePos.method_1019(viewVector.method_1021(safeDistance));
            class_3965 hitResult = level.method_17742(new class_3959(
                    eyePos, endPos, class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, player));

            // For this result type nothing is struck, yet true still consumes the mode and damages
            // the rod.
            if (hitResult.method_17783() == class_239.class_240.field_1333) return true;

            class_243 targetPos = hitResult.method_17784();
            if ("stab".equals(mode)) OrbitalStrike.performStabAt(level, player, targetPos);
            if ("nuke".equals(mode)) OrbitalStrike.performNukeAt(level, player, targetPos);
            return true;
        }
        return false;
    }

    /**
     * The search radius is the simulation distance in chunks times 16 blocks, for example 12 gives
     * 192 blocks around the player's box. A non-positive setting falls back to 10, giving 160
     * blocks. Bobbers without a rod UUID fail the equals test.
     */
    @Unique
    private List<class_1536> getNearbyBobbers(class_3222 player, UUID rodUUID) {
        // Uses the server's simulation distance to limit search radius
        int simDist = player.field_13995.method_3760().method_38651();
        if (simDist <= 0) simDist = 10;

        int radius = simDist * 16;
        return player.method_37908().method_8390(class_1536.class, // getEntitiesByClass
                player.method_5829().method_1014(radius), // expand
                h -> h.method_6947() == player && h instanceof OrbitalHookAccessor acc && rodUUID.equals(acc.orbital$getRodUUID()));
    }

    /**
     * The rod ID is set before spawning, so the bobber is already registered and its chunk already
     * forced when it enters the world.
     */
    @Unique
    private void performCast(class_1937 level, class_3222 player, class_1799 stack, UUID rodUUID) {
        playCastSound(level, player);
        class_1536 newHook = new class_1536(player, level, 0, 0);
        if (rodUUID != null) ((OrbitalHookAccessor) newHook).orbital$setRodUUID(rodUUID);

        level.method_8649(newHook); // spawnEntity

        player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        player.method_32876(class_5712.field_28145);
    }

    /**
     * Only the Most key is checked, so a missing Least key reads as 0. A new ID is written back to
     * the stack with set, so later clicks on the same stack return the same ID.
     */
    @Unique
    private UUID getOrAssignRodID(class_1799 stack) {
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302); // getOrDefault
        class_2487 tag = data.method_57461(); // copyTag
        if (tag.method_10545("OrbitalIDMost")) {
            long most = tag.method_10537("OrbitalIDMost").orElse(0L); // getLong
            long least = tag.method_10537("OrbitalIDLeast").orElse(0L); // getLong
            return new UUID(most, least);
        }
        UUID newID = UUID.randomUUID();
        tag.method_10544("OrbitalIDMost", newID.getMostSignificantBits()); // putLong
        tag.method_10544("OrbitalIDLeast", newID.getLeastSignificantBits()); // putLong
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag)); // set, of
        return newID;
    }

    /**
     * The break callback reports the break for the equipment slot that matches the hand used.
     */
    @Unique
    private void damageRod(class_1799 stack, class_3222 player, class_1268 hand, int amount) {
        stack.method_7956(amount, player.method_51469(), player, // damage
                item -> player.method_20235(item, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171)); // MAINHAND, OFFHAND
    }

    /**
     * Pitch is 0.4 / (r × 0.4 + 0.8) for a random float r, for example 0.5 when r = 0 and 0.4 when
     * r = 0.5.
     */
    @Unique
    private void playRetrieveSound(class_1937 level, class_1657 player) {
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), // playSound
                class_3417.field_15093, class_3419.field_15254, 1.0F, 0.4F / (level.field_9229.method_43057() * 0.4F + 0.8F));
    }

    /**
     * This uses the same pitch formula as retrieval, at half volume.
     */
    @Unique
    private void playCastSound(class_1937 level, class_1657 player) {
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), // playSound
                class_3417.field_14596, class_3419.field_15254, 0.5F, 0.4F / (level.field_9229.method_43057() * 0.4F + 0.8F));
    }
}
