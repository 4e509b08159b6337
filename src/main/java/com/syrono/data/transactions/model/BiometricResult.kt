/*
 * Wraps a single message string in an immutable value type with generated equality.
 */
package com.syrono.data.transactions.model

data class BiometricResult(val message: String)
