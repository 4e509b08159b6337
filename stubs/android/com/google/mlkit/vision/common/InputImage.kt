// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (the picture handed to a detector).
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(private val bitmap: Bitmap, val rotationDegrees: Int) {
    private val turns = ((rotationDegrees / 90) % 4 + 4) % 4

    /** Width and height once turned upright. */
    internal val width get() = if (turns % 2 == 0) bitmap.width else bitmap.height
    internal val height get() = if (turns % 2 == 0) bitmap.height else bitmap.width

    /** The ARGB pixels turned clockwise by [rotationDegrees], row by row ([width] per row). */
    internal fun uprightPixels(): IntArray {
        val w = bitmap.width
        val h = bitmap.height
        val src = IntArray(w * h)
        bitmap.getPixels(src, 0, w, 0, 0, w, h)
        if (turns == 0) return src
        val out = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            out[when (turns) {
                1 -> x * h + (h - 1 - y)
                2 -> (h - 1 - y) * w + (w - 1 - x)
                else -> (w - 1 - x) * h + y
            }] = src[y * w + x]
        }
        return out
    }

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
