/*
 * Carries three identity-document strings as one NfcCredentials value, with no format checks.
 */
package com.syrono.data.transactions.model

data class EPassportCredentials(
    val documentNumber: String,
    val dateOfBirth: String,
    val expirationDate: String,
) : NfcCredentials
