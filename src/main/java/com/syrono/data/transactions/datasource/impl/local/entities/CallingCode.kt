/*
 * Room table row holding one calling code name and its optional code, tagged with the transaction
 * that stored it.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The name alone is the primary key, so each name maps to one row whatever its transaction_id.
 */
@Entity
data class CallingCode(
    @ColumnInfo(name = "transaction_id")
    val transactionId: String,
    @ColumnInfo(name = "name")
    @PrimaryKey
    val name: String,
    @ColumnInfo(name = "code")
    val code: String?
)
