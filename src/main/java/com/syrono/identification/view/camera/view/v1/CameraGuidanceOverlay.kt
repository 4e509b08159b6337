/*
 * Draws the camera guidance frame and, while scanning or capturing, an instruction above the
 * frame's center. Everything it shows comes from one model built from the capture UI state. The
 * frame fills the Box. The instruction is centered in the Box and then lifted by a fixed offset.
 * The capture's picture type decides both the offset and which instruction is shown.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.view.GuidanceFrameOverlay
import com.syrono.identification.view.camera.view.rememberGuidanceOverlayModel
import com.syrono.model.PictureType

@Composable
fun CameraGuidanceOverlay(
  uiState: CapturePictureUiState,
  modifier: Modifier = Modifier,
) {
  // The frame, text, liveness direction and dot animation are all read from this one model. It is
  // built from the picture, its type, the latest frame analysis, the preview size and the camera
  // status.
  val model = rememberGuidanceOverlayModel(
    picture = uiState.picture,
    pictureType = uiState.picture.pictureType,
    frameAnalysisResult = uiState.frameAnalysisResult,
    previewSize = uiState.previewSize,
    cameraStatus = uiState.cameraStatus,
  )

  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // matchParentSize gives the frame the Box's size without adding to it, so the caller's
    // modifier sets the Box's size.
    GuidanceFrameOverlay(model, Modifier.matchParentSize())

    val text = model.text
    // Text needs a non-blank value and one of these three statuses. For example, in MANUAL_CAPTURE
    // the text stays hidden even when the model has some, and drawText must also be true.
    val showText = !text.isNullOrBlank() &&
        (uiState.cameraStatus == CameraStatus.SCANNING ||
          uiState.cameraStatus == CameraStatus.AUTO_CAPTURING ||
          uiState.cameraStatus == CameraStatus.MANUAL_CAPTURING)
    // Liveness captures show a direction instruction, all others an instruction pill.
    if (showText && model.drawText) {
      val pictureType = uiState.picture.pictureType
      // Vertical offset from the center; selfie and liveness captures sit higher.
      val pillOffset =
        if (pictureType == PictureType.SELFIE || pictureType == PictureType.LIVENESS) (-140).dp else (-120).dp
      // LIVENESS is also one of the types that gets the higher -140dp offset.
      if (uiState.picture.pictureType == PictureType.LIVENESS) {
        LivenessDirectionInstruction(
          direction = model.livenessDirection,
          text = model.text,
          modifier = Modifier
            .align(Alignment.Center)
            .offset(y = pillOffset),
        )
      } else {
        // Dot animation follows the model's animatedDots flag, not the camera status.
        InstructionPill(
          text = model.text,
          isScanning = model.animatedDots,
          modifier = Modifier
            .align(Alignment.Center)
            .offset(y = pillOffset),
        )
      }
    }
  }
}
