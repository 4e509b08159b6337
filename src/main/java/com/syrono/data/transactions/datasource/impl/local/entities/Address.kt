/*
 * A Room entity storing one postal address per row, linked to an identity by its string id.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets SQLite assign the next id. No foreign key is declared, so the database
 * never checks that identity_id exists.
 */
@Entity
data class Address(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "identity_id") val identityId: String,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "postal_code") val postalCode: String,
    @ColumnInfo(name = "country_code") val countryCode: String,
)
