/*
 * Holds one flat set of identity-document fields, each with an IdText suffix. It has no @Entity
 * annotation, so it is no table of its own.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * Only the validity flag and the confidence are non-null; every other field may be null.
 */
data class IdText(
    val isValidIdText: Boolean,
    val confidenceIdText: Float,
    val rawIdText: String?,
    val id: String?,
    val firstNameIdText: String?,
    val lastNameIdText: String?,
    val genderIdText: String?,
    val isBornInCountryIdText: Boolean?,
    val dateOfBirthIdText: String?,
    val placeOfBirthIdText: String?,
    val dateOfIssueIdText: String?,
    val placeOfIssueIdText: String?,
    val dateOfExpirationIdText: String?,
    val identificationIdText: String?
)
