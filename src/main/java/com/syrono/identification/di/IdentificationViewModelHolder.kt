/*
 * Process-wide slot for one IdentificationViewModel: the setter stores it, and clear() drops it;
 * reading it before any set, or after clear(), throws IllegalStateException.
 */
package com.syrono.identification.di

import com.syrono.identification.viewmodel.IdentificationViewModel

object IdentificationViewModelHolder {
    private var viewModelInstance: IdentificationViewModel? = null
    
    var viewModel: IdentificationViewModel
        get() = viewModelInstance ?: throw IllegalStateException("IdentificationViewModel not initialized. Call setViewModel() first.")
        set(value) { viewModelInstance = value }
    
    fun clear() {
        viewModelInstance = null
    }
}
