/*
 * Plain holder for recognized passport fields: a validity flag, a confidence score and nullable
 * text fields, with no Room annotations of its own.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * Each text field is nullable, so any single field can be absent while the rest are kept.
 */
data class Passport(
    val isValid: Boolean,
    val confidence: Float,
    val text: String?,
    val passportType: String?,
    val countryCode: String?,
    val lastName: String?,
    val firstName: String?,
    val passportNumber: String?,
    val passportNumberDigitCheck: String?,
    val nationality: String?,
    val birthDate: String?,
    val birthDateDigitCheck: String?,
    val gender: String?,
    val expirationDate: String?,
    val expirationDateDigitCheck: String?,
    val personalNumber: String?,
    val personalNumberDigitCheck: String?,
    val stringDigitCheck: String?,
    val digitCheck: String?,
)
