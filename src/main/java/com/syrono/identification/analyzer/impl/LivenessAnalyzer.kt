package com.syrono.identification.analyzer.impl

import com.syrono.identification.analyzer.Analyzer
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.currentLivenessAction
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.isNotDetected

/**
 * An implementation of the [Analyzer] interface that analyzes the content of a selfie picture for
 * liveness validation.
 */
internal class LivenessAnalyzer : Analyzer {
    /** The minimum ratio of the screen that is required for a face to be considered valid. */
    private val minimumSelfieValidRatio = 0.4

    /** The minimum rotation angle in degrees required for a face to be considered turned. */
    private val minimumFaceRotation = 35

    /**
     * Validates if the face is in the center of the view.
     *
     * @param detectionResult The [DetectionResult] to be analyzed.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    private fun validateCenterFace(detectionResult: DetectionResult): AnalysisResult {
        val widthRatio = detectionResult.detectedRect.width() / detectionResult.analyzedImageSize.width
        val heightRatio = detectionResult.detectedRect.height() / detectionResult.analyzedImageSize.height

        return when {
            // Pose, centring and size failures all map to NOT_FOUND, so a caller cannot tell which
            // check failed.
            !detectionResult.hasTwoEyesAndStraightFace() -> AnalysisResult.NOT_FOUND
            !detectionResult.isFaceCentered() -> AnalysisResult.NOT_FOUND
            // Either axis below 0.4 fails. Unlike SelfieAnalyzer, liveness has no TOO_SMALL
            // outcome.
            widthRatio < minimumSelfieValidRatio || heightRatio < minimumSelfieValidRatio -> AnalysisResult.NOT_FOUND
            else -> AnalysisResult.LIVENESS_ACTION_VALID
        }
    }

    /**
    * Validates if the face is rotated to the left in the image.
    *
    * @param detectionResult The [DetectionResult] to be analyzed.
    * @return An [AnalysisResult] indicating the outcome of the analysis.
    */
    private fun validateTurnLeftFace(detectionResult: DetectionResult): AnalysisResult {
        // The check is strictly greater than 35, so a rotation of exactly 35 degrees does not
        // pass. A positive Y rotation counts as a left turn. Eyes, centring and size are not
        // checked for turns.
        return if (detectionResult.selfieFaceRotationY > minimumFaceRotation) {
            AnalysisResult.LIVENESS_ACTION_VALID
        } else {
            AnalysisResult.NOT_FOUND
        }
    }

    /**
     * Validates if the face is rotated to the right in the image.
     *
     * @param detectionResult The [DetectionResult] to be analyzed.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    private fun validateTurnRightFace(detectionResult: DetectionResult): AnalysisResult {
        // This mirrors the left turn: Y must be strictly below -35 degrees.
        return if (detectionResult.selfieFaceRotationY < -minimumFaceRotation) {
            AnalysisResult.LIVENESS_ACTION_VALID
        } else {
            AnalysisResult.NOT_FOUND
        }
    }

    /**
     * Analyzes the given [DetectionResult] for liveness validation based on face position.
     *
     * @param detectionResult The [DetectionResult] to be analyzed.
     * @param pictureMetadata The [PictureMetadata] containing the current liveness action.
     * @return An [AnalysisResult] indicating the outcome of the analysis.
     */
    override fun analyze(detectionResult: DetectionResult, pictureMetadata: PictureMetadata?): AnalysisResult {
        // If there is no known rectangle (nothing is detected), the image is bad
        if (detectionResult.isNotDetected) return AnalysisResult.NOT_FOUND

        // The match is on the action's description value. A null pictureMetadata, a null action or
        // an unmatched action yields NOT_FOUND.
        return when (pictureMetadata?.currentLivenessAction) {
            LivenessAction.CENTER_FACE.description -> validateCenterFace(detectionResult)
            LivenessAction.TURN_LEFT_FACE.description -> validateTurnLeftFace(detectionResult)
            LivenessAction.TURN_RIGHT_FACE.description -> validateTurnRightFace(detectionResult)
            else -> AnalysisResult.NOT_FOUND
        }
    }
}
