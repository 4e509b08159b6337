/*
 * Describes text read from an identity document. Only the validity flag and the confidence score
 * are required, and every extracted field is nullable and defaults to null. Each property is bound
 * to a snake_case JSON key through Gson's SerializedName.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * isValid and confidence have no defaults, so Kotlin generates no no-argument constructor. Gson
 * can then build this object without running the constructor, and a missing is_valid reads false
 * while a missing confidence reads 0.0.
 */
data class IdTextContent(
    @SerializedName("is_valid")
    val isValid: Boolean,
    @SerializedName("confidence")
    val confidence: Float,
    @SerializedName("raw_text")
    val rawText: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("is_born_in_country")
    val isBornInCountry: Boolean? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("place_of_birth")
    val placeOfBirth: String? = null,
    @SerializedName("date_of_issue")
    val dateOfIssue: String? = null,
    @SerializedName("place_of_issue")
    val placeOfIssue: String? = null,
    @SerializedName("date_of_expiration")
    val dateOfExpiration: String? = null,
    @SerializedName("identification_id")
    val identificationId: String? = null,
)
