/*
 * Converts field for field between the IdTextContent model and the IdText entity, in both
 * directions, with no checks or defaults. The JvmName annotation makes Java callers reach both
 * functions as static methods of IdTextKt.
 */
@file:JvmName("IdTextKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.IdTextContent

/**
 * Adds the IdText suffix to each field name, except id, which keeps its name. identificationId
 * maps to identificationIdText.
 */
fun IdTextContent.toIdTextEntity() = IdText(
    isValidIdText = this.isValid,
    confidenceIdText = this.confidence,
    rawIdText = this.rawText,
    id = this.id,
    firstNameIdText = this.firstName,
    lastNameIdText = this.lastName,
    genderIdText = this.gender,
    isBornInCountryIdText = this.isBornInCountry,
    dateOfBirthIdText = this.dateOfBirth,
    placeOfBirthIdText = this.placeOfBirth,
    dateOfIssueIdText = this.dateOfIssue,
    placeOfIssueIdText = this.placeOfIssue,
    dateOfExpirationIdText = this.dateOfExpiration,
    identificationIdText = this.identificationId
)

/**
 * Reverses toIdTextEntity, so converting one way and back gives the same field values. A new field
 * has to be added to IdText and to both functions, or it is dropped in one direction.
 */
fun IdText.toIdTextContent() = IdTextContent(
    isValid = this.isValidIdText,
    confidence = this.confidenceIdText,
    rawText = this.rawIdText,
    id = this.id,
    firstName = this.firstNameIdText,
    lastName = this.lastNameIdText,
    gender = this.genderIdText,
    isBornInCountry = this.isBornInCountryIdText,
    dateOfBirth = this.dateOfBirthIdText,
    placeOfBirth = this.placeOfBirthIdText,
    dateOfIssue = this.dateOfIssueIdText,
    placeOfIssue = this.placeOfIssueIdText,
    dateOfExpiration = this.dateOfExpirationIdText,
    identificationId = this.identificationIdText
)
