package com.syrono.identification.analyzer.util

/**
 * The size of an image in pixels.
 */
data class SizeKt(val width: Int, val height: Int)
