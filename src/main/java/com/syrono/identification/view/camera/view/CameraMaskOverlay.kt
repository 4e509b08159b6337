/*
 * Maps the capture screen state onto the ID mask overlay, forwarding the frame analysis result,
 * picture type and captured flag to IdMaskScreen.
 */
package com.syrono.identification.view.camera.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.view.camera.config.CapturePictureUiState

@Composable
internal fun CameraMaskOverlay(
    uiState: CapturePictureUiState,
    modifier: Modifier = Modifier
) {
    // The index is zero-based, so only the first liveness action makes the mask require a captured
    // picture; later actions pass false.
    val isFirstLivenessAction = uiState.picture.pictureMetadata.indexCurrentLivenessAction == 0

    IdMaskScreen(
        modifier = modifier,
        result = uiState.frameAnalysisResult,
        pictureType = uiState.picture.pictureType,
        requireCaptured = isFirstLivenessAction,
        captured = uiState.picture.captured
    )
}
