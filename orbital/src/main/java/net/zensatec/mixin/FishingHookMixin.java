package net.zensatec.mixin;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.zensatec.GlobalHooks;
import net.zensatec.accessor.OrbitalHookAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public abstract class FishingHookMixin extends class_1297 implements OrbitalHookAccessor {

    /**
     * A non-null value marks a tied bobber. Every hook below leaves plain bobbers to vanilla.
     */
    @Unique private UUID orbitalRodUUID;
    /**
     * The rod sets this just before it discards the bobber. Without it, the removal guard refuses
     * a discard.
     */
    @Unique private boolean orbital$authorizedRemoval = false;
    /**
     * The one chunk this bobber keeps forced, so it can be released when the bobber moves or goes.
     */
    @Unique private class_1923 orbital$forcedChunk;

    // Shadowing Vanilla method to find who owns this bobber
    @Shadow public abstract class_1657 method_6947(); // getPlayerOwner

    public FishingHookMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Writes this bobber to the tag only when it belongs to an Orbital rod;
     * standard bobbers are never saved.
     */
    @Override
    public boolean method_5662(class_2487 tag) {
        if (this.orbitalRodUUID != null) {
            // A removed bobber is not written, so it cannot come back when the chunk loads.
            if (this.method_31481()) return false; // Removed check

            String id = this.method_5653(); // getSavedEntityId
            if (id == null) return false;

            tag.method_10582("id", id); // putString("id")
            this.method_5647(tag);      // saveWithoutId
            return true;
        }

        return false;
    }

    // --- Chunk Loading Logic ---

    @Unique
    private void orbital$manageChunkLoad(boolean enable) {
        // getWorld()
        if (this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218 serverLevel)) return;

        // The old chunk is released before the new one is forced, so a bobber never holds more
        // than one forced chunk.
        if (this.orbital$forcedChunk != null) {
            serverLevel.method_17988(this.orbital$forcedChunk.field_9181, this.orbital$forcedChunk.field_9180, false); // setChunkForced
            this.orbital$forcedChunk = null;
        }

        if (enable) {
            class_1923 currentPos = this.method_31476(); // getChunkPos
            serverLevel.method_17988(currentPos.field_9181, currentPos.field_9180, true); // setChunkForced
            this.orbital$forcedChunk = currentPos;
        }
    }

    // --- Saving / Loading ---

    @Inject(method = "method_5652", at = @At("TAIL")) // writeCustomDataToNbt
    private void orbital$saveData(class_2487 tag, CallbackInfo ci) {
        if (this.orbitalRodUUID != null) {
            tag.method_10544("OrbitalUUIDMost", this.orbitalRodUUID.getMostSignificantBits()); // putLong
            tag.method_10544("OrbitalUUIDLeast", this.orbitalRodUUID.getLeastSignificantBits()); // putLong
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL")) // readCustomDataFromNbt
    private void orbital$readData(class_2487 tag, CallbackInfo ci) {
        // Both halves must be present. Otherwise the bobber loads as a plain one.
        if (!tag.method_10545("OrbitalUUIDMost") || !tag.method_10545("OrbitalUUIDLeast")) return; // contains

        // getLong returns Optional<Long>
        long most = tag.method_10537("OrbitalUUIDMost").orElse(0L); // getLong
        long least = tag.method_10537("OrbitalUUIDLeast").orElse(0L); // getLong

        this.orbitalRodUUID = new UUID(most, least);
        // GlobalHooks is not saved, so a bobber loaded from a chunk registers again here.
        GlobalHooks.register(this.orbitalRodUUID, this.method_5667()); // getUUID
        orbital$manageChunkLoad(true);
    }

    // --- Physics & Tether ---

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true) // tick
    private void orbital$safeTick(CallbackInfo ci) {
        // Only server-side bobbers that belong to an Orbital rod
        if (this.method_37908().field_9236 || this.orbitalRodUUID == null) return;

        class_1657 owner = this.method_6947(); // getPlayerOwner

        if (owner == null) {
            // With no owner online, only the base entity tick runs, keeping physics but skipping
            // the fishing-bobber logic.
            super.method_5773(); // Continue normal tick (physics)
            // The forced chunk follows the bobber as it drifts.
            if (this.orbital$forcedChunk == null || !this.orbital$forcedChunk.equals(this.method_31476())) { // getChunkPos
                orbital$manageChunkLoad(true);
            }
            ci.cancel(); // Stop native vanilla logic
            return;
        }

        // Restore the owner's reference to this bobber
        // Note: field_7513 is 'fishHook' in PlayerEntity
        if (owner.field_7513 != (Object) this) {
            // Once the owner is back, this points them at the bobber again so the rod can reel it
            // in.
            owner.field_7513 = (class_1536) (Object) this;
        }
    }

    // --- Immortality ---

    @Inject(method = "method_6959", at = @At("HEAD"), cancellable = true)
    private void orbital$preventDespawn(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // Tied bobbers always get false here. Plain ones keep the vanilla result.
        if (this.orbitalRodUUID != null) cir.setReturnValue(false);
    }

    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1536;method_31472()V"))
    private void orbital$preventDiscardOnTick(class_1536 instance) {
        // This skips only discards made inside tick. The removal guard covers all the others.
        if (this.orbitalRodUUID != null) return; // Do nothing (don't delete), but let Tick() continue
        instance.method_31472(); // Allow vanilla deletion for standard bobbers
    }

    // Ensure chunk is loaded/reloaded if entity is forcibly moved
    @Inject(method = "method_5773", at = @At("TAIL")) // tick
    private void orbital$tickChunkCheck(CallbackInfo ci) {
        if (!this.method_37908().field_9236 && this.orbitalRodUUID != null) { // getWorld
            class_1923 current = this.method_31476(); // getChunkPos
            if (this.orbital$forcedChunk == null || !this.orbital$forcedChunk.equals(current)) {
                orbital$manageChunkLoad(true);
            }
        }
    }

    // Careful with remove! Vanilla calls this a LOT. (Collision, death, unload).
    // Unauthorized discards are refused, chunk unloads are let through.
    @Inject(method = "method_5650", at = @At("HEAD"), cancellable = true) // remove
    private void orbital$guardRemoval(class_1297.class_5529 reason, CallbackInfo ci) { // RemovalReason
        if (this.orbitalRodUUID != null) {
            // Chunk unloads pass, so the bobber is saved and reloaded with its chunk.
            if (reason == class_1297.class_5529.field_27000 || reason == class_1297.class_5529.field_27001) return; // UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER
            // Reasons other than a discard, such as a kill, still go through.
            if (reason == class_1297.class_5529.field_26999 && !this.orbital$authorizedRemoval) // DISCARDED
                ci.cancel();
        }
    }

    @Inject(method = "method_5650", at = @At("HEAD")) // remove
    private void orbital$onRemove(class_1297.class_5529 reason, CallbackInfo ci) { // RemovalReason
        // Only reasons that destroy the entity unregister it and release its chunk. An unloaded
        // bobber stays registered.
        if (!this.method_37908().field_9236 && this.orbitalRodUUID != null && reason.method_31486()) { // shouldDestroy
            GlobalHooks.unregister(this.orbitalRodUUID, this.method_5667()); // getUUID
            orbital$manageChunkLoad(false);
        }
    }

    @Override
    public void orbital$setRodUUID(UUID uuid) {
        this.orbitalRodUUID = uuid;
        // Client copies only store the UUID. Registering and chunk forcing happen on the server.
        if (uuid != null && !this.method_37908().field_9236) {
            GlobalHooks.register(uuid, this.method_5667()); // getUUID
            orbital$manageChunkLoad(true);
        }
    }

    @Override public UUID orbital$getRodUUID() { return this.orbitalRodUUID; }
    @Override public void orbital$markForRemoval() { this.orbital$authorizedRemoval = true; }
}
