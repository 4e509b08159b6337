package com.syrono.data.transactions.datasource.impl.local.entities

/** Converts a Room [RequiredFieldWithOptions] projection to a domain [com.syrono.data.transactions.model.RequiredField]. */
internal fun RequiredFieldWithOptions.toRequiredFieldModel(): com.syrono.data.transactions.model.RequiredField =
    com.syrono.data.transactions.model.RequiredField(
        id = requiredField.requiredFieldId,
        options = requiredFieldsOptions.map { it.toOptionModel() },
        choices = requiredFieldsChoices.map { it.toRequiredFieldChoicesModel() },
        created = requiredField.created,
        updated = requiredField.updated,
        isActive = requiredField.isActive,
        name = requiredField.name,
        dataType = requiredField.dataType,
        regex = requiredField.regex,
        keypad = requiredField.keypad,
        label = requiredField.label,
        description = requiredField.description,
        languageCode = requiredField.languageCode,
    )
