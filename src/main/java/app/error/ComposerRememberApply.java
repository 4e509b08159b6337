package app.error;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerRememberApply {
    public static void rememberAndApply(int i, Composer composer, int i2, Function2 function2) {
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }
}
