/*
 * Opens and closes an empty replace group with the given key, then returns, not throws, a new
 * no-match exception.
 */
package app.error;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

public abstract class ComposeBranchErrors {
    public static NoWhenBranchMatchedException noWhenBranchError(Composer composer, int key) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }
}
