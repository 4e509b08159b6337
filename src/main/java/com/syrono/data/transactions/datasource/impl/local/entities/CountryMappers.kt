/*
 * Converts countries between the domain model and the Room entity, adding the transaction id going
 * in and dropping it coming out.
 */
@file:JvmName("CountryKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.Country as CountryModel

/**
 * The caller supplies the transaction id because the model carries none; every other field is
 * copied one to one.
 */
fun CountryModel.toCountryEntity(transactionId: String): Country {
    return Country(
        name = name,
        transactionId = transactionId,
        alpha2 = alpha2,
        alpha3 = alpha3,
        countryCallingCode = countryCallingCode,
        isBanned = isBanned,
        has2dBarcode = has2dBarcode,
        hasNfcPassport = hasNfcPassport
    )
}

/**
 * The transaction id is discarded, so converting back loses which transaction stored the row.
 */
fun Country.toCountryModel(): CountryModel {
    return CountryModel(
        name = name,
        alpha2 = alpha2,
        alpha3 = alpha3,
        countryCallingCode = countryCallingCode,
        isBanned = isBanned,
        has2dBarcode = has2dBarcode,
        hasNfcPassport = hasNfcPassport
    )
}
