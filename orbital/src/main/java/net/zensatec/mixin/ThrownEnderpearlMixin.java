/*
 * During the pearl's tick, redirects the game-rule boolean lookup so that field_46176 always reads
 * false. Every other rule key is still read from the game rules.
 */
package net.zensatec.mixin;

import net.minecraft.class_1684;
import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1684.class)
public class ThrownEnderpearlMixin {
    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1928;method_8355(Lnet/minecraft/class_1928$class_4313;)Z"))
    private boolean forcePearlVanishRuleFalse(class_1928 instance, class_1928.class_4313<class_1928.class_4310> key) {
        if (key == class_1928.field_46176) return false;
        return instance.method_8355(key);
    }
}
