/*
 * Stores one int as the composer's remembered value and applies a possibly different int to the
 * current node through block.
 */
package app.error;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerRememberApply {
    public static void rememberAndApply(int rememberedValue, Composer composer, int appliedValue, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(appliedValue, block);
    }
}
