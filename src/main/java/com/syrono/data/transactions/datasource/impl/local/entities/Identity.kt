/*
 * Defines the Room table row for one identity record, keyed by the string id. Every other column
 * is nullable and defaults to null, so a row can be created from the id alone and filled with
 * whichever personal, document and location fields are known. The accredited-investor flag and the
 * coordinates are stored as text.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table after the class; the column names set here form
 * the schema, so renaming one needs a database migration.
 */
@Entity
data class Identity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "investor_type")
    val investorType: String? = null,

    @ColumnInfo(name = "is_accredited_investor")
    val isAccreditedInvestor: String? = null,

    @ColumnInfo(name = "is_phone_validated")
    val isPhoneValidated: Boolean? = null,

    @ColumnInfo(name = "first_name")
    val firstName: String? = null,

    @ColumnInfo(name = "last_name")
    val lastName: String? = null,

    @ColumnInfo(name = "middle_name")
    val middleName: String? = null,

    @ColumnInfo(name = "alias")
    val alias: String? = null,

    @ColumnInfo(name = "client_guid")
    val clientGuid: String? = null,

    @ColumnInfo(name = "gender")
    val gender: String? = null,

    @ColumnInfo(name = "country_code")
    val countryCode: String? = null,

    @ColumnInfo(name = "document_type")
    val documentType: String? = null,

    @ColumnInfo(name = "birth_date")
    val birthDate: String? = null,

    @ColumnInfo(name = "death_date")
    val deathDate: String? = null,

    @ColumnInfo(name = "birth_location")
    val birthLocation: String? = null,

    @ColumnInfo(name = "medical_license")
    val medicalLicense: String? = null,

    @ColumnInfo(name = "ssn")
    val ssn: String? = null,

    @ColumnInfo(name = "tin")
    val tin: String? = null,

    @ColumnInfo(name = "lat")
    val lat: String? = null,

    @ColumnInfo(name = "lon")
    val lon: String? = null
)
