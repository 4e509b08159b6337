/*
 * Holds a nullable id and IdCountry, and implements Java Serializable.
 */
package com.syrono.identification.data

import com.syrono.model.IdCountry

import java.io.Serializable

data class Transaction(
    val id: String?,
    val idCountry: IdCountry?,
) : Serializable
