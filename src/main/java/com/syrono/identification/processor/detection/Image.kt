/*
 * Turns a YUV_420_888 camera frame into an opaque ARGB bitmap pixel by pixel, taking chroma from U
 * and V planes sampled once per 2x2 block.
 */
package com.syrono.identification.processor.detection

import android.graphics.Bitmap
import android.media.Image

/**
 * Converts a YUV_420_888 camera frame to an ARGB_8888 bitmap (full-range BT.601).
 */
fun Image.toBitmap(): Bitmap {
    val (yPlane, uPlane, vPlane) = planes
    val pixels = IntArray(width * height)
    for (row in 0 until height) {
        for (col in 0 until width) {
            // Offsets come from each plane's own strides, so padded rows and interleaved chroma
            // are read correctly; and 0xFF makes the signed byte unsigned.
            val y = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xFF
            // Halving row and column picks the 2x2 block's chroma sample; subtracting 128 centres
            // it, so u = v = 0 gives r = g = b = y.
            val u = (uPlane.buffer.get(row / 2 * uPlane.rowStride + col / 2 * uPlane.pixelStride).toInt() and 0xFF) - 128
            val v = (vPlane.buffer.get(row / 2 * vPlane.rowStride + col / 2 * vPlane.pixelStride).toInt() and 0xFF) - 128
            val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
            val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
            val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
            pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
