/*
 * User actions from the capture screen: manual capture, cancel, or a preview touch at x, y.
 */
package com.syrono.identification.view.camera.config

sealed interface CaptureUiEvent {
    data object ManualCaptureClicked : CaptureUiEvent
    data object CancelClicked : CaptureUiEvent
    data class PreviewTouched(val x: Float, val y: Float) : CaptureUiEvent
}
