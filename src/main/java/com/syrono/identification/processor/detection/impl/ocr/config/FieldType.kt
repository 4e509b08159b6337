package com.syrono.identification.processor.detection.impl.ocr.config

/**
 * How a validation rule matches a line of text: a constant (fuzzy match) or a regular expression.
 */
enum class FieldType {
    CONSTANT,
    /**
     * For REGEX, expectedValue holds the pattern rather than literal text.
     */
    REGEX,
}
