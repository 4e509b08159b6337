package com.syrono.identification.view.camera.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.view.camera.config.CapturePictureUiState

@Composable
internal fun CameraMaskOverlay(
    uiState: CapturePictureUiState,
    modifier: Modifier = Modifier
) {
    val isFirstLivenessAction = uiState.picture.pictureMetadata.indexCurrentLivenessAction == 0

    val pictureType = uiState.picture.pictureType

    IdMaskScreen(
        modifier = modifier,
        result = uiState.frameAnalysisResult,
        pictureType = pictureType,
        requireCaptured = isFirstLivenessAction,
        captured = uiState.picture.captured
    )
}
