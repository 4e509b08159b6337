/*
 * Lists ID kinds, each with a lookup string, a display name and a public flag.
 */
package com.syrono.model

enum class IdType(
        val type: String,
        val displayName: String,
        val isPublic: Boolean
) {
    DRIVERS_LICENSE("drivers_license", "Driver License", true),
    PASSPORT("passport", "Passport", true),
    GOVERNMENT_ID("government_id", "Government ID", true),
    BIOMETRICS("biometrics", "Biometrics", false);

    companion object {
        /**
         * Compares type case-insensitively, so "PASSPORT" finds PASSPORT; an unmatched string
         * returns null.
         */
        fun fromType(type: String): IdType? = IdType.entries.find { it.type.equals(type, ignoreCase = true) }
    }
}
