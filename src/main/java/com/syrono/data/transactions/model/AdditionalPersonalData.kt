/*
 * Gson-mapped, Java-serializable set of optional personal details, each stored as a nullable
 * String under its snake_case JSON name.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can then build instances, and keys missing from the JSON stay null.
 */
data class AdditionalPersonalData(
    @SerializedName("name_of_holder")
    val nameOfHolder: String? = null,
    @SerializedName("custody_information")
    val custodyInformation: String? = null,
    @SerializedName("other_valid_td_numbers")
    val otherValidTDNumbers: String? = null,
    @SerializedName("permanent_address")
    val permanentAddress: String? = null,
    @SerializedName("personal_number")
    val personalNumber: String? = null,
    @SerializedName("place_of_birth")
    val placeOfBirth: String? = null,
    @SerializedName("telephone")
    val telephone: String? = null,
    @SerializedName("profession")
    val profession: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("personal_summary")
    val personalSummary: String? = null,
    @SerializedName("proof_of_citizenship")
    val proofOfCitizenship: String? = null,
    @SerializedName("td_numbers")
    val tdNumbers: String? = null,
) : Serializable
