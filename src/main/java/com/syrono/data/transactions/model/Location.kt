/*
 * Holds a coordinate pair as two nullable strings, latitude and longitude.
 */
package com.syrono.data.transactions.model

data class Location(
    val lat: String?,
    val lon: String?,
)
