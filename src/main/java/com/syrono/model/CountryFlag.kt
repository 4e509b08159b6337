@file:JvmName("IdCountryKt")

package com.syrono.model

/**
 * Expects at least two uppercase ASCII letters; "US" gives U+1F1FA U+1F1F8, and shorter input
 * throws.
 */
fun createFlag(alpha2: String): String {
    // Shift each ASCII letter to its regional indicator symbol
    val firstLetter = Character.codePointAt(alpha2, 0) - 0x41 + 0x1F1E6
    val secondLetter = Character.codePointAt(alpha2, 1) - 0x41 + 0x1F1E6
    // Regional indicators lie above U+FFFF, so each needs a two-char surrogate pair.
    return (String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter)))
}
