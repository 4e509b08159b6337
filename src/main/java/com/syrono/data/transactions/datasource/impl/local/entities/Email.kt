/*
 * Defines the Room entity for an email address, stored as text and tied to an identity by its
 * identity_id string.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room treats the default id of 0 as unset and assigns a new key on insert.
 */
@Entity
data class Email(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "identity_id")
    val identityId: String,

    @ColumnInfo(name = "email")
    val email: String
)
