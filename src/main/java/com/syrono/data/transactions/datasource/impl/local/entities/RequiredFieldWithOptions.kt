package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room POJO projection combining [RequiredField] with its option and choice relations.
 */
internal data class RequiredFieldWithOptions(
    @Embedded val requiredField: RequiredField,

    @Relation(
        parentColumn = "required_field_id",
        entityColumn = "option_id",
        associateBy = Junction(RequiredFieldOptionsCrossRef::class),
    )
    val requiredFieldsOptions: List<RequiredFieldOption>,

    @Relation(
        parentColumn = "required_field_id",
        entityColumn = "required_field_choice_id",
        associateBy = Junction(RequiredFieldChoicesCrossRef::class),
    )
    val requiredFieldsChoices: List<RequiredFieldChoices>,
)
