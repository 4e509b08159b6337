/*
 * Option record read from JSON, with is_active and language_code mapped onto camelCase properties.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class Option(
    val id: Int,
    val created: String,
    val updated: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    val key: String,
    val position: Int,
    val label: String,
    @SerializedName("language_code")
    val languageCode: String
)
