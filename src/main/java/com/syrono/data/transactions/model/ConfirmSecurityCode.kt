/*
 * Request payload with a security code, its destination and an optional identifier.
 */
package com.syrono.data.transactions.model

data class ConfirmSecurityCode(
    val to: String,
    val code: String,
    var identifier: String? = ""
)
