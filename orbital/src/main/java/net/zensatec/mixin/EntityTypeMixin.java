package net.zensatec.mixin;

import net.minecraft.class_1299;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces the fishing bobber entity type to be serializable.
 * We force true for all bobbers here, because we can't control WHICH rod shot them.
 *
 * Safety is handled by FishingHookMixin, which verifies 'orbitalRodUUID != null'
 * before allowing the entity to be written to NBT.
 */
@Mixin(class_1299.class)
public class EntityTypeMixin {

    /**
     * Injecting at HEAD and setting a return value skips the original body entirely for this type.
     */
    @Inject(method = "method_5893", at = @At("HEAD"), cancellable = true)
    private void orbital$forceSerializeBobbers(CallbackInfoReturnable<Boolean> cir) {
        // Identity check against a single constant; every other type falls through to the original
        // result.
        if ((Object) this == class_1299.field_6103) {
            cir.setReturnValue(true);
        }
    }
}
