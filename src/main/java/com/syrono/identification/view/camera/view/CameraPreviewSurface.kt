/*
 * Hosts a CameraX PreviewView inside Compose. The view is handed to the caller once, when it is
 * created, and its size is reported after each layout pass. The preview fills the space the
 * modifier allows.
 */
package com.syrono.identification.view.camera.view

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun CameraPreviewSurface(
    onPreviewSizeChanged: (IntSize) -> Unit,
    onPreviewViewCreated: (PreviewView) -> Unit,
    modifier: Modifier = Modifier,
    fillCenter: Boolean = false
) {

    // FILL_CENTER crops the camera frame to cover the view; FIT_CENTER, the default, shows the
    // whole frame and may leave empty bands.
    val scaleType =
        if (fillCenter) PreviewView.ScaleType.FILL_CENTER else PreviewView.ScaleType.FIT_CENTER
    AndroidView(
        factory = { ctx ->
            PreviewView(ctx).apply {
                this.scaleType = scaleType
                // COMPATIBLE makes CameraX render through a TextureView rather than a SurfaceView.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // This runs inside the factory, which builds the view once, so recomposition does
                // not call it again.
                onPreviewViewCreated(this)
            }
        },
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coords ->
                onPreviewSizeChanged(coords.size)
            }
    )
}
