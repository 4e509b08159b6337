/*
 * Converts a detection rectangle in camera-image pixels into a DrawRect in preview pixels. The
 * whole image is fitted inside the preview by the smaller scale ratio and centered. The selfie
 * path can flip the rectangle horizontally first. Either path returns null if any preview or image
 * dimension is not positive.
 */
package com.syrono.identification.view.camera.utils

import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import kotlin.math.min

internal object DetectionRectMapper {
    fun mapForSelfie(
        previewSize: IntSize,
        detectedRect: RectF,
        analyzedImageSize: android.util.Size,
        mirrorX: Boolean = true
    ): DrawRect? {
        val cw = previewSize.width.toFloat()
        val ch = previewSize.height.toFloat()
        val iw = analyzedImageSize.width.toFloat()
        val ih = analyzedImageSize.height.toFloat()
        if (cw <= 0f || ch <= 0f || iw <= 0f || ih <= 0f) return null
        // Example: preview 1080x1920 and image 480x640 give min(2.25, 3.0) = 2.25, so the image
        // draws at 1080x1440.
        val scale = min(cw / iw, ch / ih)
        val imgW = iw * scale
        val imgH = ih * scale
        // Centering gaps; in that example offsetX = 0 and offsetY = (1920 - 1440) / 2 = 240.
        val offsetX = (cw - imgW) / 2f
        val offsetY = (ch - imgH) / 2f
        // Mirrors within the image width: right 200 in a 480-wide image gives left 280, with the
        // width unchanged.
        val left = if (mirrorX) iw - detectedRect.right else detectedRect.left
        return DrawRect(
            topLeft = Offset(left * scale + offsetX, detectedRect.top * scale + offsetY),
            size = Size(detectedRect.width() * scale, detectedRect.height() * scale)
        )
    }

    fun mapForDocument(
        previewSize: IntSize,
        detectedRect: RectF,
        originalImageSize: android.util.Size
    ): DrawRect? {
        val cw = previewSize.width.toFloat()
        val ch = previewSize.height.toFloat()
        val iw = originalImageSize.width.toFloat()
        val ih = originalImageSize.height.toFloat()
        if (cw <= 0f || ch <= 0f || iw <= 0f || ih <= 0f) return null
        val scale = min(cw / iw, ch / ih)
        val imgW = iw * scale
        val imgH = ih * scale
        val offsetX = (cw - imgW) / 2f
        val offsetY = (ch - imgH) / 2f
        return DrawRect(
            topLeft = Offset(detectedRect.left * scale + offsetX, detectedRect.top * scale + offsetY),
            size = Size(detectedRect.width() * scale, detectedRect.height() * scale)
        )
    }
}
