/*
 * Groups the callbacks for cancel, manual capture, and taps on the preview with their coordinates.
 */
package com.syrono.identification.view.camera.config

data class CapturePictureCallbacks(
    val onCancel: () -> Unit,
    val onManualCaptureClick: () -> Unit,
    val onPreviewTapped: (x: Float, y: Float) -> Unit
)
