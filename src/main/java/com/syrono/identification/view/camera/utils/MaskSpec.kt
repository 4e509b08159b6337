/*
 * Holds the capture frame's inner rectangle and, separately, the box its border is drawn on.
 */
package com.syrono.identification.view.camera.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal data class MaskSpec(
    val topLeft: Offset,
    val size: Size,
    val borderTopLeft: Offset,
    val borderSize: Size
)
