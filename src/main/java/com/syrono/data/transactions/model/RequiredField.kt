/*
 * Models a required input field read from JSON by Gson, with snake_case keys mapped through
 * SerializedName, and converts it into the IdRequiredField model.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName
import com.syrono.model.IdRequiredField

/**
 * All properties except id are nullable, so keys missing from the JSON come through as null.
 */
data class RequiredField(
    val id: Int,
    val options: List<Option>?,
    val choices: List<RequiredField>?,
    val created: String?,
    val updated: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    val name: String?,
    @SerializedName("data_type")
    val dataType: String?,
    val regex: String?,
    val keypad: String?,
    val label: String?,
    val description: String?,
    @SerializedName("language_code")
    val languageCode: String?
)

/**
 * Null options or choices stay null rather than becoming empty lists; nested choices convert
 * recursively through this same function.
 */
fun RequiredField.toIdRequiredField(): IdRequiredField {
    return IdRequiredField(
        id = id,
        options = options?.map { it.toIdRequiredFieldOption() },
        choices = choices?.map { it.toIdRequiredField() },
        created = created,
        updated = updated,
        isActive = isActive,
        name = name,
        dataType = dataType,
        regex = regex,
        keypad = keypad,
        label = label,
        description = description,
        languageCode = languageCode
    )
}
