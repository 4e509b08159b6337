/*
 * Pushes a layout node's measure policy and composition locals through the given composers, each
 * skipped when unchanged, and returns the composite-key-hash setter uncalled, since its value
 * isn't passed in.
 */
package app.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeUpdater {
    public static Function2 applyNodeUpdates(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap compositionLocalMap) {
        set(composer, measurePolicy, companion.getSetMeasurePolicy());
        set(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    // Updater.set, whose compiled name Java can't call.
    private static <V> void set(Composer composer, V value, Function2 block) {
        // Writes on insert, or when equals finds the remembered value differs; the remembered slot
        // is updated first so the next pass compares against this value.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
