/*
 * Room table row describing one country by its two codes, its calling code and three flags, tagged
 * with the transaction that stored it.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The country name, not transaction_id, is the primary key, so a name can occupy only one row.
 */
@Entity
data class Country(
    @ColumnInfo(name = "name")
    @PrimaryKey
    val name: String,
    @ColumnInfo(name = "transaction_id")
    val transactionId: String,
    @ColumnInfo(name = "alpha2")
    val alpha2: String,
    @ColumnInfo(name = "alpha3")
    val alpha3: String,
    @ColumnInfo(name = "country_calling_code")
    val countryCallingCode: String,
    @ColumnInfo(name = "is_banned")
    val isBanned: Boolean,
    @ColumnInfo(name = "has_2d_barcode")
    val has2dBarcode: Boolean,
    @ColumnInfo(name = "has_nfc_passport")
    val hasNfcPassport: Boolean
)
