package com.syrono.identification.view.camera.view.v2

/**
 * Visual status the v2 overlay shows for the current frame.
 */
enum class StatusKind {
    /**
     * Reordering constants changes their ordinals and natural sort order.
     */
    Scanning,
    Adjust,
    Locked,
    LivenessAction,
}
