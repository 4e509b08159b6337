/*
 * Serializable country record; flag defaults to null, isBanned and hasNfcPassport to false.
 */
package com.syrono.model

import java.io.Serializable

data class IdCountry(
    val name: String, val alpha2: String, val alpha3: String, val countryCallingCode: String,
    val hasBarcodeId: Boolean, val flag: String? = null, val isBanned: Boolean = false,
    val hasNfcPassport: Boolean = false
) : Serializable
