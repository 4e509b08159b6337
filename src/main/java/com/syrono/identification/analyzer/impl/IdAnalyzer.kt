package com.syrono.identification.analyzer.impl

import com.syrono.identification.analyzer.Analyzer
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.isNotDetected

/**
 * An implementation of the [Analyzer] interface that analyzes the content of an ID picture.
 */
internal class IdAnalyzer : Analyzer {
    /** The minimum ratio of the detected image size that is required for an ID object to be considered detected. */
    private val minimumIdDetectionRatio = 0.5

    /** The minimum ratio of the detected image size that is required for an ID object to be considered aligned. */
    private val minimumIdValidRatio = 0.65

    /**
     * Analyzes the given [DetectionResult] and determines if it is valid based on its properties.
     *
     * @param  detectionResult The [DetectionResult] to be analyzed.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    override fun analyze(detectionResult: DetectionResult, pictureMetadata: PictureMetadata?): AnalysisResult {
        // If there is no known rectangle (nothing is detected), the image is bad
        if (detectionResult.isNotDetected) return AnalysisResult.NOT_FOUND

        // Both axes must meet a threshold on their own. For example, ratios of 0.7 and 0.55 give
        // TOO_SMALL, and ratios of 0.7 and 0.45 give NOT_FOUND.
        val widthRatio = detectionResult.detectedRect.width() / detectionResult.analyzedImageSize.width
        val heightRatio = detectionResult.detectedRect.height() / detectionResult.analyzedImageSize.height

        return when {
            // The stricter 0.65 check must come first. Otherwise every frame that is large enough
            // would match the 0.5 branch and report TOO_SMALL.
            widthRatio >= minimumIdValidRatio && heightRatio >= minimumIdValidRatio -> AnalysisResult.FRAME_VALID
            widthRatio >= minimumIdDetectionRatio && heightRatio >= minimumIdDetectionRatio -> AnalysisResult.TOO_SMALL
            else -> AnalysisResult.NOT_FOUND
        }
    }
}
