/*
 * Holds a passport reading that Gson fills from snake_case JSON keys. It has a validity flag, a
 * confidence score and optional string fields, and each of those fields is null when its key is
 * missing. The extension below copies the reading into the other module's PassportContent of the
 * same simple name. That is why the target is written with its full package name.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * Always perform a null-check or use Elvis operator `?:` before doing sensitive operations on
 * this object. Just because this object exists doesn't mean that the content inside is valid or correct.
 */
data class PassportContent(
        @SerializedName("is_valid")
        val isValid: Boolean,
        @SerializedName("confidence")
        val confidence: Float,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("passport_type")
        val passportType: String? = null,
        @SerializedName("country_code")
        val countryCode: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("passport_number")
        val passportNumber: String? = null,
        @SerializedName("passport_number_digit_check")
        val passportNumberDigitCheck: String? = null,
        @SerializedName("nationality")
        val nationality: String? = null,
        @SerializedName("birth_date")
        val birthDate: String? = null,
        @SerializedName("birth_date_digit_check")
        val birthDateDigitCheck: String? = null,
        @SerializedName("gender")
        val gender: String? = null,
        @SerializedName("expiration_date")
        val expirationDate: String? = null,
        @SerializedName("expiration_date_digit_check")
        val expirationDateDigitCheck: String? = null,
        @SerializedName("personal_number")
        val personalNumber: String? = null,
        @SerializedName("personal_number_digit_check")
        val personalNumberDigitCheck: String? = null,
        @SerializedName("string_digit_check")
        val stringDigitCheck: String? = null,
        @SerializedName("digit_check")
        val digitCheck: String? = null
)

/**
 * Arguments are passed by position, not by name. isValid and confidence go last here, although
 * they come first in this class. Nearly every field is a String?, so if either constructor's
 * parameter order changes, values such as lastName and firstName would be silently swapped rather
 * than rejected by the compiler.
 */
fun PassportContent.toCaptureIdPassportContent(): com.syrono.model.PassportContent {
    // Each call builds a new object, and the receiver is left unchanged.
    return com.syrono.model.PassportContent(
            text,
            passportType,
            countryCode,
            lastName,
            firstName,
            passportNumber,
            passportNumberDigitCheck,
            nationality,
            birthDate,
            birthDateDigitCheck,
            gender,
            expirationDate,
            expirationDateDigitCheck,
            personalNumber,
            personalNumberDigitCheck,
            stringDigitCheck,
            digitCheck,
            isValid,
            confidence
    )
}
