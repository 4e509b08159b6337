/*
 * Renders a full-width, 152 dp bottom bar on the onboarding background that shows the capture
 * button only while the camera status is manual capture, fading it in and out, and puts a fixed 72
 * dp empty box in its place otherwise.
 */
package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.ui.theme.onBoardIdBackground

@Composable
fun CameraShutterBarV2(
    cameraStatus: CameraStatus,
    onManualCaptureClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every other status, scanning included, hides the button.
    val isManualCapture = cameraStatus == CameraStatus.MANUAL_CAPTURE

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(152.dp)
                .background(onBoardIdBackground),
        contentAlignment = Alignment.Center
    ) {
        // Capture button fades in and out with manual capture mode
        AnimatedVisibility(
            visible = isManualCapture,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The click callback is passed through as is; the bar adds no check before it runs.
            CapturePictureButtonV2(onClick = onManualCaptureClick)
        }

        // Spacer for alignment when not in manual capture
        if (!isManualCapture) {
            // While the button fades out, both it and this box are present, since
            // AnimatedVisibility keeps its content until the exit animation ends.
            Box(modifier = Modifier.size(72.dp))
        }
    }
}
