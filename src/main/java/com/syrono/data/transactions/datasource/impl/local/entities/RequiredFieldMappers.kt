/*
 * Builds a RequiredField row from the model, tagged with its transaction.
 */
@file:JvmName("RequiredFieldKt")

package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * Arguments are positional, so their order must match the entity constructor.
 */
fun com.syrono.data.transactions.model.RequiredField.toRequiredFieldEntity(transactionId: String) = RequiredField(
    this.id, transactionId, this.created,
    this.updated, this.isActive, this.name, this.dataType,
    this.regex, this.keypad, this.label, this.description, this.languageCode
)
