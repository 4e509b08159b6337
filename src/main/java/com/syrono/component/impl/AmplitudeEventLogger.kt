/*
 * Sends analytics events to Amplitude. Before each event it sets the transaction identifier as a
 * user property, and the client name too when one is present. It then sends the event with the
 * caller's properties plus the identifier.
 */
package com.syrono.component.impl

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.syrono.component.ErrorLogger
import com.syrono.component.EventLogger
import com.syrono.model.internal.TransactionInformation
import org.json.JSONException
import org.json.JSONObject

internal class AmplitudeEventLogger(
    private val amplitudeClient: AmplitudeClient,
    private val transactionInformation: TransactionInformation,
    private val errorLogger: ErrorLogger
) : EventLogger {
    private val tag = "AmplitudeEventLogger"
    override fun logEvent(event: String, properties: Map<String, String>) {
        // identify runs on every logEvent call, so the user properties are written again with each
        // event.
        amplitudeClient.identify(Identify().set("Identifier", transactionInformation.id.toString()))
        transactionInformation.clientIdentifier?.let { clientName -> amplitudeClient.identify(Identify().set("Client name", clientName)) }
        val logProperties = JSONObject()
        try {
            // If put throws partway through, the keys already copied stay in logProperties and the
            // event is still sent after the catch.
            for ((key, value) in properties) logProperties.put(key, value)
        } catch (e: JSONException) {
            errorLogger.logException(tag, e)
        }
        // This is written after the caller's properties, so it replaces any "identifier" key the
        // caller passed.
        logProperties.put("identifier", transactionInformation.id.toString())
        amplitudeClient.logEvent(event, logProperties)
    }
}
