/*
 * Serializable value describing one required field; every property is nullable and defaults to
 * null, and choices nests this same type, allowing sub-fields to any depth.
 */
package com.syrono.model

import java.io.Serializable

data class IdRequiredField(
    val id: Int? = null,
    val options: List<IdRequiredFieldOption>? = null,
    val choices: List<IdRequiredField>? = null,
    val created: String? = null,
    val updated: String? = null,
    val isActive: Boolean? = null,
    val name: String? = null,
    val dataType: String? = null,
    val regex: String? = null,
    val keypad: String? = null,
    val label: String? = null,
    val description: String? = null,
    val languageCode: String? = null
) : Serializable
