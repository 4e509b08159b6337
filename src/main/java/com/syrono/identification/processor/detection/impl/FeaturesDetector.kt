/*
 * Scores the picture quality of an ID with a netkicv DetectionSession, creating and stopping a new
 * session on each call. The bitmap is scaled to the configured frame size, and the edge detector's
 * rectangle is mapped into that frame as the document region. The engine's brightness, glare and
 * blur verdicts come back in a DetectionResult along with their raw scores.
 */
package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import com.syrono.identification.data.FeaturesDetectionConfig
import com.syrono.identification.data.PictureQualityMetrics
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.netkicv.DetectionSession
import com.syrono.netkicv.FrameData
import com.syrono.netkicv.SessionConfiguration

/**
 * Picture quality detector (light, glare, blur) backed by the netkicv engine.
 *
 * The picture is scaled to the configured frame size (turned for portrait pictures) and the engine checks the
 * document region found by the edge detection, or the whole frame when no document was found.
 */
internal class FeaturesDetector(private val config: FeaturesDetectionConfig) {

    fun detect(bitmap: Bitmap, edgeDetectionResult: DetectionResult): DetectionResult {
        // Frame width and height swap for portrait pictures: with a 1280x720 config, a 1000x2000
        // bitmap is scaled to 720x1280.
        val portrait = bitmap.height > bitmap.width
        val width = if (portrait) config.frameHeight else config.frameWidth
        val height = if (portrait) config.frameWidth else config.frameHeight
        val frame = Bitmap.createScaledBitmap(bitmap, width, height, true)

        val session = DetectionSession(SessionConfiguration().apply {
            needBlur = config.needBlur
            needBright = config.needBright
            needGlare = config.needGlare
        })
        try {
            val rect = edgeDetectionResult.detectedRect
            val imageSize = edgeDetectionResult.analyzedImageSize
            // The region is set only for a detected, non-empty rectangle and a positive analysed
            // width, which keeps scaleX finite; otherwise the engine checks the whole frame.
            if (edgeDetectionResult.isDetected && rect.width() > 0 && rect.height() > 0 && imageSize.width > 0) {
                // The rectangle is in the analysed image's pixels: an analysed width of 640 and a
                // frame width of 1280 give scaleX 2, so a left edge at 100 becomes 200.
                val scaleX = width.toFloat() / imageSize.width
                val scaleY = height.toFloat() / imageSize.height
                val left = (rect.left * scaleX).toInt()
                val top = (rect.top * scaleY).toInt()
                val right = (rect.right * scaleX).toInt()
                val bottom = (rect.bottom * scaleY).toInt()
                // The eight values are x,y pairs for the four corners in the order top-left,
                // top-right, bottom-right, bottom-left.
                session.setDocumentRegion(intArrayOf(left, top, right, top, right, bottom, left, bottom), 1.0)
            }
            val result = session.processFrame(FrameData.fromBitmap(frame))
            return DetectionResult(
                isDetected = result.success,
                isLightValid = result.brightness.isValid,
                isGlareValid = result.glare.isValid,
                isBlurValid = result.blur.isValid,
                qualityMetrics = PictureQualityMetrics(
                    confidence = result.confidence,
                    blurScore = result.blur.score,
                    brightnessMean = result.brightness.mean,
                    brightnessStdDev = result.brightness.stdDev,
                    brightnessClippedRatio = result.brightness.clippedRatio,
                    brightnessMinQuadrant = result.brightness.minQuadrant,
                    glareRatio = result.glare.ratio,
                    glareClippedRatio = result.glare.clippedRatio,
                    glareStdDev = result.glare.stdDev
                )
            )
        } finally {
            // Stopping in finally releases the session both when processing returns and when it
            // throws.
            session.stop()
        }
    }
}
