package com.syrono.identification.analyzer.util

/**
 * A rectangle in image pixels, with float coordinates.
 */
data class RectKt(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
) {
    fun width() = right - left

    fun height() = bottom - top
}
