/*
 * Chooses the capture button for the active UI version and passes the modifier and click handler
 * to it.
 */
package com.syrono.identification.view.camera.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.view.camera.view.v1.CapturePictureButtonV1
import com.syrono.identification.view.camera.view.v2.CapturePictureButtonV2
import com.syrono.model.UiVersion

/**
 * When no handler is given, onClick defaults to an empty lambda.
 */
@Composable
internal fun CapturePictureButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {
        // No Op
    }
) {
    when (currentUiVersion) {
        UiVersion.V1 -> CapturePictureButtonV1(modifier, onClick)
        // V2 receives onClick as a named argument, while V1 takes both arguments by position.
        UiVersion.V2 -> CapturePictureButtonV2(modifier, onClick = onClick)
    }
}
