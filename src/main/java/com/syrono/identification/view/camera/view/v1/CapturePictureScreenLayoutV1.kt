/*
 * Lays out the capture screen as a stack of layers on a black background, padded inside the status
 * and navigation bars. The layers are the camera preview, then the mask and guidance overlays
 * drawn from uiState, a top scrim, a top bar wired to cancel, and a shutter bar wired to manual
 * capture. Later children of the inner Box draw over earlier ones, so their order is the z-order.
 * Preview size changes and PreviewView creation go straight to the caller through the two lambdas.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize
import com.syrono.identification.view.camera.config.CapturePictureCallbacks
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.view.CameraMaskOverlay
import com.syrono.identification.view.camera.view.CameraPreviewSurface
import com.syrono.identification.view.camera.view.CameraShutterBar
import com.syrono.model.PictureType

@Composable
internal fun CapturePictureScreenLayoutV1(
    modifier: Modifier = Modifier,
    uiState: CapturePictureUiState,
    callbacks: CapturePictureCallbacks,
    onPreviewSizeChanged: (IntSize) -> Unit,
    onPreviewViewCreated: (PreviewView) -> Unit,
) {
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces all descendant semantics with this one
                // description, which joins the ID type and the picture type. As a result, the
                // child controls are not exposed on their own to accessibility or to
                // semantics-based tests.
                contentDescription = "CapturePictureScreen ${uiState.idType} ${uiState.picture.pictureType}"
            }
            .fillMaxWidth()
            .background(Color.Black)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
    ) {
        // Camera Preview
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
        ) {
            // Selfie and liveness pictures pass fillCenter = true to the preview, and every other
            // picture type passes false.
            val isSelfie = uiState.picture.pictureType == PictureType.SELFIE ||
                uiState.picture.pictureType == PictureType.LIVENESS

            // Preview surface only — overlays are drawn separately on top.
            CameraPreviewSurface(
                onPreviewSizeChanged = onPreviewSizeChanged,
                onPreviewViewCreated = onPreviewViewCreated,
                modifier = Modifier.fillMaxSize(),
                fillCenter = isSelfie,
            )

            // Mask overlay
            CameraMaskOverlay(
                uiState = uiState,
                modifier = Modifier.fillMaxSize(),
            )

            // Placed after the mask, so guidance is drawn above it.
            CameraGuidanceOverlay(
                uiState = uiState,
                modifier = Modifier.fillMaxSize(),
            )

            // Placed before the top bar, so the bar is drawn over the scrim.
            CameraTopScrim(modifier = Modifier.align(Alignment.TopCenter))

            // Drawn above the scrim; the cancel callback is passed through unchanged.
            CameraTopBar(
                cameraStatus = uiState.cameraStatus,
                onCancel = callbacks.onCancel,
                modifier = Modifier.align(Alignment.TopStart),
            )

            // The bottom edge here already sits above the navigation bar because of the outer
            // Box's inset padding.
            CameraShutterBar(
                cameraStatus = uiState.cameraStatus,
                onManualCaptureClick = callbacks.onManualCaptureClick,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
