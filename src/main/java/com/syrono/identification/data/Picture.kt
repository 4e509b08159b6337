/*
 * Holds one identification picture with its per-check results, metadata and capture-flow flags;
 * every property is a val, so a changed state means a new instance, for example through copy.
 */
package com.syrono.identification.data

import com.syrono.model.IdType
import com.syrono.model.PictureType
import java.io.File
import java.util.EnumMap

/**
 * Each instance gets its own empty EnumMap, and a null result can leave a check undecided.
 */
data class Picture(
    val pictureType: PictureType,
    val idType: IdType,
    val file: File? = null,
    val validations: EnumMap<Validation, Boolean?> = EnumMap(Validation::class.java),
    val pictureMetadata: PictureMetadata = PictureMetadata(),
    val minimumRetryAttempts: Int = 0,
    val enableContinueInvalidPicture: Boolean = false,
    val captured: Boolean = false,
    val reviewed: Boolean = false,
    val submitted: Boolean = false,
    val skipped: Boolean = false,
    val isValid: Boolean = false,
    val isProcessed: Boolean = false
)
