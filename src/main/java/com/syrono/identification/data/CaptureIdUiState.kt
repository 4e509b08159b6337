package com.syrono.identification.data

import com.syrono.identification.processor.data.FrameAnalysisResult

/**
 * Data class representing the UI state of the CaptureId screen.
 * @property picture The picture associated with the capture.
 * @property cameraStatus The current status of the camera during the capture process.
 * @property captureIdStatus The current status of the ID capture.
 * @property frameAnalysisResult The result of the frame analysis during the capture process.
 */
internal data class CaptureIdUiState(
    val picture: Picture,
    val cameraStatus: CameraStatus,
    val captureIdStatus: CaptureIdStatus,
    val frameAnalysisResult: FrameAnalysisResult? = null,
)
