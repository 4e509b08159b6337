/*
 * Abstraction for reporting a named analytics event together with its string properties.
 */
package com.syrono.component

internal interface EventLogger {
    fun logEvent(event: String, properties: Map<String, String>)
}
