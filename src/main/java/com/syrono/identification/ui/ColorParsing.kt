/*
 * Normalises hex color strings to a #-prefixed form and parses them into Android color ints.
 */
@file:JvmName("UiCustomizationRepositoryKt")

package com.syrono.identification.ui

import android.graphics.Color

internal fun String.toColor(): Int {
    val colorStringFormatted= this.toColorString()
    return Color.parseColor(colorStringFormatted)
}

/** Accepts "RRGGBB"/"AARRGGBB" (a "#" is prepended) or the same forms already starting with "#". */
fun String.toColorString(): String {
    val isValidFormat = length == 6 || length == 8 ||
        (length == 7 && startsWith("#")) || (length == 9 && startsWith("#"))
    return when {
        isValidFormat.not() -> throw IllegalArgumentException("Format not supported, review that $this is a valid color")
        // For example "FF004D" becomes "#FF004D"; 7- or 9-character strings already start with #
        // and pass unchanged.
        length == 6 || length == 8 -> "#$this"
        else -> this
    }
}
