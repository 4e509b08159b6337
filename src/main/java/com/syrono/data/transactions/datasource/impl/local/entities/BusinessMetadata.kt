/*
 * Declares a Room table of key-value pairs grouped by identity_id.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When id is left at 0, Room assigns a new key on insert. identity_id is not unique.
 */
@Entity
data class BusinessMetadata(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Int = 0,

    @ColumnInfo(name = "identity_id")
    val identityId: String,

    @ColumnInfo(name = "key")
    val key: String,

    @ColumnInfo(name = "value")
    val value: String
)
