/*
 * Abstraction for reporting errors, either as exceptions or as plain messages, each labelled with
 * a tag.
 */
package com.syrono.component

internal interface ErrorLogger {
    fun logException(tag: String, exception: Throwable)

    fun logMessage(tag: String, message: String)
}
