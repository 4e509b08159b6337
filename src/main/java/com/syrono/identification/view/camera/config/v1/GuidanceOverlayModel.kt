/*
 * Describes the guidance overlay to draw: optional text with a flag to draw it, an optional
 * rectangle and its color, a liveness direction, and selfie and dot-animation flags.
 */
package com.syrono.identification.view.camera.config.v1

import androidx.compose.ui.graphics.Color
import com.syrono.identification.view.camera.utils.DrawRect
import com.syrono.identification.view.camera.view.v1.LivenessDirection

internal data class GuidanceOverlayModel(
    val text: String?,
    val drawText: Boolean,
    val rect: DrawRect?,
    val rectColor: Color,
    val livenessDirection: LivenessDirection,
    val isSelfieLike: Boolean,
    val animatedDots: Boolean
)
