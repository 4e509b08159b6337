/*
 * Serializable value for one option entry held in IdRequiredField.options; every property is
 * nullable and defaults to null.
 */
package com.syrono.model

import java.io.Serializable

data class IdRequiredFieldOption(
    val id: Int? = null,
    val created: String? = null,
    val updated: String? = null,
    val isActive: Boolean? = null,
    val key: String? = null,
    val position: Int? = null,
    val label: String? = null,
    val languageCode: String? = null
) : Serializable
