/*
 * Shows a white close button that calls onCancel. It is left out of composition during
 * AUTO_CAPTURING and MANUAL_CAPTURING, so it cannot be tapped while a capture is in progress.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.CameraStatus

@Composable
fun CameraTopBar(
  cameraStatus: CameraStatus,
  onCancel: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Hidden while a capture is in progress.
  if (cameraStatus == CameraStatus.AUTO_CAPTURING || cameraStatus == CameraStatus.MANUAL_CAPTURING) return

  // Padding comes before size, so the 36dp button sits inside a 16dp margin, a 68dp square in
  // total.
  IconButton(
    modifier = modifier
      .padding(16.dp)
      .size(36.dp),
    onClick = onCancel,
    content = {
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        tint = Color.White,
      )
    },
  )
}
