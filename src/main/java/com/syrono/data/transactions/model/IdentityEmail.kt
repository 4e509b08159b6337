/*
 * Holds a single email address string as an immutable value.
 */
package com.syrono.data.transactions.model

data class IdentityEmail(
    val email: String
)
