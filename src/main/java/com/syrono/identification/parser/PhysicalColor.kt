/*
 * Maps three-letter hair and eye colour codes to readable names.
 */
package com.syrono.identification.parser

/**
 * Codes for physical characteristics that include hair color and eye color.
 */
enum class PhysicalColor(val code: String, val fullName: String) {
    BLK("BLK", "Black"),
    BLU("BLU", "Blue"),
    BRO("BRO", "Brown"),
    GRY("GRY", "Gray"),
    GRN("GRN", "Green"),
    HAZ("HAZ", "Hazel"),
    PNK("PNK", "Pink"),
    BLN("BLN", "Blonde"),
    RED("RED", "Red"),
    WHI("WHI", "White"),
    BAL("BAL", "Bald"),
    SDY("SDY", "Sandy");
    companion object {
        /**
         * Matching ignores case. Null or blank codes give null, and unknown codes pass through
         * unchanged, so "xyz" stays "xyz".
         */
        fun toFullName(code: String?): String? {
            return if (code.isNullOrBlank()) null
            else entries.find { it.code.equals(code, true) }?.fullName ?: code
        }
    }
}
