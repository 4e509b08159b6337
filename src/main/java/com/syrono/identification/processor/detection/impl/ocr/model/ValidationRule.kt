package com.syrono.identification.processor.detection.impl.ocr.model

import com.syrono.identification.processor.detection.impl.ocr.config.FieldType

/**
 * The text expected at a line [position] of an ID for it to be recognised.
 */
data class ValidationRule(
    val position: Int,
    val fieldType: FieldType,
    val expectedValue: String,
)
