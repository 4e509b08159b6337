/*
 * Immutable state for the capture screen: ID type, picture being captured, latest frame analysis
 * result (nullable), camera status and preview size.
 */
package com.syrono.identification.view.camera.config

import androidx.compose.ui.unit.IntSize
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.Picture
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.model.IdType

data class CapturePictureUiState(
    val idType: IdType,
    val picture: Picture,
    val frameAnalysisResult: FrameAnalysisResult?,
    val cameraStatus: CameraStatus,
    val previewSize: IntSize
)
