package com.syrono.identification.analyzer.impl

import com.syrono.identification.analyzer.Analyzer
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.isNotDetected

/**
 * An implementation of the [Analyzer] interface that analyzes the content of a selfie picture for
 * quality validation.
 */
internal class SelfieAnalyzer : Analyzer {
    /** The minimum ratio of the screen that is required for a face to be considered detected. */
    private val minimumSelfieDetectionRatio = 0.3

    /** The minimum ratio of the screen that is required for a face to be considered valid. */
    private val minimumSelfieValidRatio = 0.4

    /**
     * Analyzes the given [DetectionResult] for selfie validation based on face position, size, and visibility.
     *
     * @param detectionResult The [DetectionResult] to be analyzed.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    override fun analyze(detectionResult: DetectionResult, pictureMetadata: PictureMetadata?): AnalysisResult {
        // If there is no known rectangle (nothing is detected), the image is bad
        if (detectionResult.isNotDetected) return AnalysisResult.NOT_FOUND

        // Pose and centring are checked before size. A large face that is turned or off centre is
        // therefore NOT_FOUND, never TOO_SMALL.
        return when {
            !detectionResult.hasTwoEyesAndStraightFace() -> AnalysisResult.NOT_FOUND
            !detectionResult.isFaceCentered() -> AnalysisResult.NOT_FOUND
            else -> {
                val widthRatio =
                    detectionResult.detectedRect.width() / detectionResult.analyzedImageSize.width
                val heightRatio =
                    detectionResult.detectedRect.height() / detectionResult.analyzedImageSize.height

                when {
                    // The stricter 0.4 threshold must be tested first. For example, ratios of 0.45
                    // and 0.35 give TOO_SMALL, because the smaller axis decides.
                    widthRatio >= minimumSelfieValidRatio && heightRatio >= minimumSelfieValidRatio -> AnalysisResult.FRAME_VALID
                    widthRatio >= minimumSelfieDetectionRatio && heightRatio >= minimumSelfieDetectionRatio -> AnalysisResult.TOO_SMALL
                    else -> AnalysisResult.NOT_FOUND
                }
            }
        }
    }
}
