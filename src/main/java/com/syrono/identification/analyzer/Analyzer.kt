package com.syrono.identification.analyzer

import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult

/**
 * Represents an interface to analyze the content of the preview.
 */
internal interface Analyzer {
    /**
     * Analyzes the given [DetectionResult] and determines if it is valid based on its properties.
     *
     * @param detectionResult The [DetectionResult] to be analyzed.
     * @param pictureMetadata Optional [PictureMetadata] of the picture being analyzed.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    fun analyze(detectionResult: DetectionResult, pictureMetadata: PictureMetadata? = null): AnalysisResult

    /**
     * Extension function for [DetectionResult] that checks if the detected object has two eyes visible and a straight face.
     *
     * @return `true` if the [DetectionResult] has two eyes visible and its face is straight (facing forward),
     *         `false` otherwise.
     */
    fun DetectionResult.hasTwoEyesAndStraightFace(): Boolean {
        val maxRotation = 10.0f
        // A null selfieHasTwoEyesVisible counts as eyes not visible. Both the X and Y rotation
        // must be within 10 degrees either way, and exactly 10 passes.
        return (this.selfieHasTwoEyesVisible ?: false) &&
            (
                kotlin.math.abs(this.selfieFaceRotationY) <= maxRotation &&
                    kotlin.math.abs(this.selfieFaceRotationX) <= maxRotation
            ) // Max 10° rotation
    }

    /**
     * Extension function for [DetectionResult] that checks if the detected rectangle is centered
     * within the analyzed image.
     *
     * @return `true` if the center of the detected rectangle is within a tolerance percentage of the
     *         image center, `false` otherwise.
     */
    fun DetectionResult.isFaceCentered(): Boolean {
        // The vertical tolerance is looser than the horizontal one, so some vertical offset is
        // accepted before a face counts as off centre.
        val tolerancePercentageX = 0.1
        val tolerancePercentageY = 0.12

        val width = analyzedImageSize.width.toDouble()
        val height = analyzedImageSize.height.toDouble()

        // An empty image size returns false here instead of dividing by zero below.
        if (width <= 0.0 || height <= 0.0) return false

        val actualCenterX = (detectedRect.right + detectedRect.left) / 2.0
        val actualCenterY = (detectedRect.bottom + detectedRect.top) / 2.0

        val imageCenterX = width / 2.0
        val imageCenterY = height / 2.0

        // Offsets are fractions of the image size. For example, a rectangle centred at x=300 in a
        // 480-wide image gives |300-240|/480 = 0.125, which is beyond the 0.1 tolerance.
        val deltaX = kotlin.math.abs(actualCenterX - imageCenterX) / width
        val deltaY = kotlin.math.abs(actualCenterY - imageCenterY) / height

        return deltaX <= tolerancePercentageX && deltaY <= tolerancePercentageY
    }
}
