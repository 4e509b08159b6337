package com.syrono.identification

import com.syrono.component.ErrorLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an [ErrorLogger] from the component's own scope, or from the root scope
 * when the component has no scope of its own.
 *
 * @param qualifier Optional [Qualifier] to distinguish between different [ErrorLogger] instances
 * @param parameters Optional lambda function that provides [ParametersHolder] for dependency creation
 */
internal class ScopedErrorLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ErrorLogger> {
    /**
     * Resolved on every call, never cached. A component with its own scope uses it so scoped
     * bindings apply; any other component falls back to the root scope. Koin throws if no matching
     * ErrorLogger is defined.
     */
    override fun invoke(): ErrorLogger =
        if (component is KoinScopeComponent) {
            component.scope.get(ErrorLogger::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(ErrorLogger::class, qualifier, parameters)
        }
}
