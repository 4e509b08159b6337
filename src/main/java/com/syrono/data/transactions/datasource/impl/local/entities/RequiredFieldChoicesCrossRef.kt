/*
 * Join row that pairs a required field with one of its choices.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows each field and choice pair to appear only once.
 */
@Entity(
    primaryKeys = ["required_field_id", "required_field_choice_id"]
)
data class RequiredFieldChoicesCrossRef(
    @ColumnInfo(name = "required_field_id")
    val requiredFieldId: Int,
    @ColumnInfo(name = "required_field_choice_id")
    val requiredFieldChoiceId: Int
)
