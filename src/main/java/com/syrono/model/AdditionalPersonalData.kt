/*
 * Holds optional personal details, each a nullable string defaulting to null, so callers pass only
 * the fields they know.
 */
package com.syrono.model

import java.io.Serializable

/**
 * Java-serializable because every property is a String, which is serializable too.
 */
data class AdditionalPersonalData(
    val nameOfHolder: String? = null,
    val custodyInformation: String? = null,
    val otherValidTDNumbers: String? = null,
    val permanentAddress: String? = null,
    val personalNumber: String? = null,
    val placeOfBirth: String? = null,
    val telephone: String? = null,
    val profession: String? = null,
    val title: String? = null,
    val personalSummary: String? = null,
    val proofOfCitizenship: String? = null,
    val tdNumbers: String? = null
) : Serializable
