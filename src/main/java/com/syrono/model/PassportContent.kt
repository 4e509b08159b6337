package com.syrono.model

import java.io.Serializable

/**
 * This class represents content retrieved from a passport in a document processing result.
 *
 * @property text The full text content extracted from the passport.
 * @property passportType The type of passport.
 * @property countryCode The country code of the passport.
 * @property lastName The last name of the passport holder.
 * @property firstName The first name of the passport holder.
 * @property passportNumber The passport number.
 * @property passportNumberDigitCheck The digit check for the passport number.
 * @property nationality The nationality of the passport holder.
 * @property birthDate The birth date of the passport holder.
 * @property birthDateDigitCheck The digit check for the birth date.
 * @property gender The gender of the passport holder.
 * @property expirationDate The expiration date of the passport.
 * @property expirationDateDigitCheck The digit check for the expiration date.
 * @property personalNumber The personal number associated with the passport (optional).
 * @property personalNumberDigitCheck The digit check for the personal number (optional).
 * @property stringDigitCheck The string digit check of the passport.
 * @property digitCheck The digit check of the passport.
 * @property isValid Boolean indicating whether the passport is valid.
 * @property confidence The confidence score of the passport content.
 */
data class PassportContent(
    val text: String? = null,
    val passportType: String? = null,
    val countryCode: String? = null,
    val lastName: String? = null,
    val firstName: String? = null,
    val passportNumber: String? = null,
    val passportNumberDigitCheck: String? = null,
    val nationality: String? = null,
    val birthDate: String? = null,
    val birthDateDigitCheck: String? = null,
    val gender: String? = null,
    val expirationDate: String? = null,
    val expirationDateDigitCheck: String? = null,
    val personalNumber: String? = null,
    val personalNumberDigitCheck: String? = null,
    val stringDigitCheck: String? = null,
    val digitCheck: String? = null,
    val isValid: Boolean? = null,
    val confidence: Float? = null
) : Serializable
