package com.syrono.identification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of the given [ComponentActivity].
 *
 * @return The [ViewModelStore] associated with this activity
 */
class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Read on each call rather than at construction, so creating the provider does not touch the
     * activity's store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
