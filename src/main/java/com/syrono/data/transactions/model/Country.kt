/*
 * Country record read by Gson, with SerializedName mapping the snake_case JSON keys; the barcode
 * and NFC passport flags default to false.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class Country(
    val name: String,
    val alpha2: String,
    val alpha3: String,
    @SerializedName("country_calling_code") val countryCallingCode: String,
    @SerializedName("is_banned") val isBanned: Boolean,
    @SerializedName("has_2d_barcode") val has2dBarcode: Boolean = false,
    @SerializedName("has_nfc_passport") val hasNfcPassport: Boolean = false
)
