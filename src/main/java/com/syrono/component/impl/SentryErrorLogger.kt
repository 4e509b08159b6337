/*
 * Reports errors to Sentry. Before each exception or message is captured, it writes the
 * transaction identifier into the current scope's contexts.
 */
package com.syrono.component.impl

import com.syrono.component.ErrorLogger
import com.syrono.model.internal.TransactionInformation
import io.sentry.Hint
import io.sentry.Sentry

internal class SentryErrorLogger(
    private val transactionInformation: TransactionInformation
) : ErrorLogger {
    override fun logException(tag: String, exception: Throwable) {
        // The context is set on the scope, not on this one event, so it stays there for later
        // captures made through that scope.
        Sentry.configureScope { scope ->
            scope.setContexts("identifier", transactionInformation.id.toString())
        }
        val hint = Hint()
        // The tag goes into a hint that belongs only to this capture, not into the scope.
        hint["TAG"] = tag
        Sentry.captureException(exception, hint)
    }

    override fun logMessage(tag: String, message: String) {
        Sentry.configureScope { scope ->
            scope.setContexts("identifier", transactionInformation.id.toString())
        }
        // Only the message is captured here; the tag parameter is not attached.
        Sentry.captureMessage(message)
    }
}
