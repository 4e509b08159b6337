/*
 * Carries the destination for a security code, plus an optional, mutable identifier.
 */
package com.syrono.data.transactions.model

data class RequestSecurityCode(val to: String, var identifier: String? = "")
