/*
 * Holds one passport's read-out data as a Serializable data class. Every field except isValid
 * defaults to null, so EPassportContent(false) is a complete instance.
 */
package com.syrono.model

import net.sf.scuba.data.Gender
import java.io.Serializable

/**
 * additionalPersonalData is the only var here, so it can be set after construction.
 */
data class EPassportContent(
    val isValid: Boolean,
    val documentCode: String? = null,
    val issuingState: String? = null,
    val primaryIdentifier: String? = null,
    val secondaryIdentifier: String? = null,
    val nationality: String? = null,
    val documentNumber: String? = null,
    val dateOfBirth: String? = null,
    val gender: Gender? = null,
    val dateOfExpiry: String? = null,
    val optionalData1: String? = null,
    val optionalData2: String? = null,
    val faceImagePath: String? = null,
    var additionalPersonalData: AdditionalPersonalData? = null
) : Serializable
