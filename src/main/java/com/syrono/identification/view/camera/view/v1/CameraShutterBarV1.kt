/*
 * Shows the manual shutter button only in MANUAL_CAPTURE status. In every other status, including
 * MANUAL_CAPTURING, nothing is composed.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.view.camera.view.CapturePictureButton

@Composable
fun CameraShutterBarV1(
  cameraStatus: CameraStatus,
  onManualCaptureClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Only shown in manual capture mode.
  if (cameraStatus != CameraStatus.MANUAL_CAPTURE) return
  // The 48dp bottom padding is added after the caller's modifier.
  CapturePictureButton(
    modifier = modifier.padding(bottom = 48.dp),
    onClick = onManualCaptureClick,
  )
}
