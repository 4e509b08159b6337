/*
 * Turns each analysis frame's camera status and result into at most one capture action. Flags stop
 * a single condition from firing again on the following frames. A pending manual request wins
 * once. Liveness results trigger one capture at action index 0 and then one validation for each
 * new index. Any other result resets the liveness tracking and allows one auto-capture per
 * uninterrupted AUTO_CAPTURING run. The state assumes decide is called once per frame, in frame
 * order.
 */
package com.syrono.identification.view.camera.config

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.processor.data.AnalysisResult

internal class CaptureDecisionEngine {
    private var centerFaceCaptured = false
    private var lastValidatedLivenessIndex: Int? = null
    private var autoCaptureArmed = false
    private var manualRequested = false

    fun requestManualCapture() {
        manualRequested = true
    }

    fun decide(
        cameraStatus: CameraStatus,
        analysisResult: AnalysisResult?,
        currentLivenessActionIndex: Int,
    ): NextAction {
        // Cleared as soon as it is read, so one request gives exactly one ManualCapture.
        if (manualRequested) {
            manualRequested = false
            return NextAction.ManualCapture
        }
        if (analysisResult == AnalysisResult.LIVENESS_ACTION_INVALID || analysisResult == AnalysisResult.LIVENESS_ACTION_VALID) {
            val isCenterIndex = currentLivenessActionIndex == 0
            val centerAlreadyValidated = lastValidatedLivenessIndex == currentLivenessActionIndex

            // Example of indices across frames: 0, 0, 1, 1 gives LivenessActionCapture, None,
            // LivenessActionValidate, None.
            return if (isCenterIndex && !centerFaceCaptured) {
                centerFaceCaptured = true
                lastValidatedLivenessIndex = currentLivenessActionIndex
                NextAction.LivenessActionCapture
            } else if (!centerAlreadyValidated) {
                lastValidatedLivenessIndex = currentLivenessActionIndex
                NextAction.LivenessActionValidate
            } else {
                NextAction.None
            }
        } else {
            // Any result that is not a liveness result lets the center face be captured again.
            centerFaceCaptured = false
            lastValidatedLivenessIndex = null
            if (cameraStatus == CameraStatus.AUTO_CAPTURING) {
                return if (!autoCaptureArmed) {
                    autoCaptureArmed = true
                    NextAction.AutoCapture
                } else {
                    NextAction.None
                }
            } else {
                // Leaving AUTO_CAPTURING re-arms auto-capture for the next time that status
                // appears.
                autoCaptureArmed = false
                return NextAction.None
            }
        }
    }

    sealed interface NextAction {
        data object None : NextAction
        data object LivenessActionCapture : NextAction
        data object LivenessActionValidate : NextAction
        data object AutoCapture : NextAction
        data object ManualCapture : NextAction
    }
}
