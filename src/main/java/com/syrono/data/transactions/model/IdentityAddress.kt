/*
 * Holds a postal address; Gson reads postalcode and country_code JSON keys into camel-case fields.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class IdentityAddress(
    val address: String,
    val city: String,
    val state: String,
    @SerializedName(value = "postalcode")
    val postalCode: String,
    @SerializedName(value = "country_code")
    val countryCode: String
)
