package com.syrono.identification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrono.identification.viewmodel.IdentificationViewModel
import org.koin.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Provides a factory for creating [IdentificationViewModel]
 * instances with dependency injection support.
 *
 * @param parameters Optional function that provides parameters for ViewModel creation
 * @return [ViewModelProvider.Factory] configured for [IdentificationViewModel]
 */
class IdentificationViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
): Function0<ViewModelProvider.Factory>{
    /**
     * A new factory is built on every call. It only ever creates IdentificationViewModel,
     * resolving its dependencies from scope with the given qualifier and parameters.
     */
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(IdentificationViewModel::class, scope, qualifier, parameters)
}
