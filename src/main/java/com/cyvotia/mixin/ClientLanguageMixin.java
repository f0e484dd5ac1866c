/*
 * Makes any language key of the form enchantment.level.<integer> resolve to its own digits and
 * count as present, so every numeric enchantment level can be shown as a number. Both hooks run at
 * the head of the lookup and cancel it only when the suffix parses as an int; all other keys reach
 * the normal lookup.
 */
package com.cyvotia.mixin;

import net.minecraft.client.resources.language.ClientLanguage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLanguage.class)
public class ClientLanguageMixin {
    @Inject(method = "getOrDefault", at = @At("HEAD"), cancellable = true)
    private void onGetOrDefault(String id, String defaultValue, CallbackInfoReturnable<String> cir) {
        if (id != null && id.startsWith("enchantment.level.")) {
            // 18 is the length of "enchantment.level.", so "enchantment.level.12" yields "12".
            String levelStr = id.substring(18);
            try {
                // The parsed value is discarded; the call only rejects non-integer suffixes by
                // throwing, so "enchantment.level.abc" is left to the normal lookup.
                Integer.parseInt(levelStr);
                cir.setReturnValue(levelStr); // 数字等级直接返回数字本身
            } catch (NumberFormatException e) {
                // 非数字后缀则不干预
            }
        }
    }

    @Inject(method = "has", at = @At("HEAD"), cancellable = true)
    private void onHas(String id, CallbackInfoReturnable<Boolean> cir) {
        if (id != null && id.startsWith("enchantment.level.")) {
            String levelStr = id.substring(18);
            try {
                // Same test as in onGetOrDefault, so has and getOrDefault agree on which keys
                // exist.
                Integer.parseInt(levelStr);
                cir.setReturnValue(true); // 欺骗系统，认为该键值已被语言文件收录
            } catch (NumberFormatException e) {
                // 非数字后缀则不干预
            }
        }
    }
}
