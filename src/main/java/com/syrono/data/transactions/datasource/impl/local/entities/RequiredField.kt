/*
 * Room entity that stores one required field of a transaction as a table row. It is keyed by
 * required_field_id and tied to its owning transaction through the transaction_id string.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is given, so Room names the table RequiredField. Only the two id columns are
 * non-null. Every other column may be stored as null.
 */
@Entity
data class RequiredField(
    @PrimaryKey
    @ColumnInfo(name = "required_field_id")
    val requiredFieldId: Int,
    @ColumnInfo(name = "transaction_id")
    val transactionId: String,
    @ColumnInfo(name = "created")
    val created: String?,
    @ColumnInfo(name = "updated")
    val updated: String?,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean?,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "data_type")
    val dataType: String?,
    @ColumnInfo(name = "regex")
    val regex: String?,
    @ColumnInfo(name = "keypad")
    val keypad: String?,
    @ColumnInfo(name = "label")
    val label: String?,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "language_code")
    val languageCode: String?,
)
