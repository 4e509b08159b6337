/*
 * Converts the transaction model's RequiredField to and from a RequiredFieldChoices row.
 */
@file:JvmName("RequiredFieldChoiceKt")

package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * The model's id becomes the choice key, and the caller supplies the parent field's id.
 */
fun com.syrono.data.transactions.model.RequiredField.toRequiredFieldChoicesEntity(requiredFieldId: Int) =
    RequiredFieldChoices(
        this.id, requiredFieldId, this.created,
        this.updated, this.isActive, this.name, this.dataType,
        this.regex, this.keypad, this.label, this.description, this.languageCode
    )

/**
 * Both lists are rebuilt empty, and requiredFieldId is dropped.
 */
fun RequiredFieldChoices.toRequiredFieldChoicesModel() = com.syrono.data.transactions.model.RequiredField(requiredFieldChoicesId,
    emptyList(), emptyList(),
    created, updated, isActive, name, dataType, regex, keypad, label, description, languageCode)
