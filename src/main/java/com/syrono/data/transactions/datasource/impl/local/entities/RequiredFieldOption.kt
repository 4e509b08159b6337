/*
 * Room entity for one option of a required field, linked to it through required_field_id.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike RequiredField and RequiredFieldChoices, every column here is non-null, so each row must
 * supply all values. Room names the table RequiredFieldOption.
 */
@Entity
data class RequiredFieldOption(
    @PrimaryKey
    @ColumnInfo(name = "option_id")
    val optionId: Int,
    @ColumnInfo(name = "required_field_id")
    val requiredFieldId: Int,
    @ColumnInfo(name = "created")
    val created: String,
    @ColumnInfo(name = "updated")
    val updated: String,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "position")
    val position: Int,
    @ColumnInfo(name = "label")
    val label: String,
    @ColumnInfo(name = "language_code")
    val languageCode: String
)
