/*
 * Picks the shutter bar for the active UI version and passes the camera status, click handler and
 * modifier to it.
 */
package com.syrono.identification.view.camera.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.camera.view.v1.CameraShutterBarV1
import com.syrono.identification.view.camera.view.v2.CameraShutterBarV2
import com.syrono.model.UiVersion

@Composable
internal fun CameraShutterBar(
    cameraStatus: CameraStatus,
    onManualCaptureClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both branches get the same arguments unchanged; only the rendering differs between versions.
    when (currentUiVersion) {
        UiVersion.V1 -> CameraShutterBarV1(cameraStatus, onManualCaptureClick, modifier)
        UiVersion.V2 -> CameraShutterBarV2(cameraStatus, onManualCaptureClick, modifier)
    }
}
