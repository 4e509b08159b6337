package com.syrono.identification.view.camera.config

/**
 * Hooks for the tap, auto-start, liveness-action and capture-success moments.
 */
internal interface CaptureFeedback {
    fun onFocusTap()
    fun onManualTap()
    fun onAutoStart()
    fun onLivenessAction()
    fun onCaptureSuccess()
}
