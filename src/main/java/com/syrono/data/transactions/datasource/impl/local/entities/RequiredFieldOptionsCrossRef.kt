package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/** Cross-reference for many-to-many between [RequiredField] and [RequiredFieldOption]. */
@Entity(primaryKeys = ["required_field_id", "option_id"])
internal data class RequiredFieldOptionsCrossRef(

    @ColumnInfo(name = "required_field_id")
    val requiredFieldId: Int,

    @ColumnInfo(name = "option_id")
    val optionId: Int,

)
