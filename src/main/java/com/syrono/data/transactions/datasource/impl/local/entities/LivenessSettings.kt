/*
 * Room entity holding one liveness row per transaction, keyed by transaction id, with an on/off
 * flag and algorithm name.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LivenessSettings(
    @PrimaryKey
    @ColumnInfo(name = "transaction_id")
    val transactionId: String,
    @ColumnInfo(name = "enabled")
    val enabled: Boolean,
    @ColumnInfo(name = "algorithm")
    val algorithm: String,
)
