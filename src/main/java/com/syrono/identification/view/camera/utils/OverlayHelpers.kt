/*
 * Sizes the capture frame by picture type. Selfie and liveness get a square, and document types
 * get a 4:3 landscape frame. Each spans the canvas width minus padding on both sides and is
 * centered vertically.
 */
package com.syrono.identification.view.camera.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.syrono.model.PictureType

internal fun isSelfieLike(pictureType: PictureType): Boolean =
    pictureType == PictureType.SELFIE || pictureType == PictureType.LIVENESS

internal fun computeMaskSpec(
    canvasSize: Size,
    pictureType: PictureType,
    paddingPx: Float,
    lineStrokePx: Float
): MaskSpec {
    val w = canvasSize.width - paddingPx * 2
    // Example: canvas width 1000 and padding 40 give w = 920, so a document frame is 920x690.
    val h = when (pictureType) {
        PictureType.FRONT,
        PictureType.BACK,
        PictureType.EPASSPORT -> w / 4 * 3
        PictureType.SELFIE, PictureType.LIVENESS -> w
    }
    val y = canvasSize.height / 2 - h / 2
    // The border box starts half a stroke left of the frame and is one stroke wider and taller.
    return MaskSpec(
        topLeft = Offset(paddingPx, y + lineStrokePx / 2),
        size = Size(w, h),
        borderTopLeft = Offset(paddingPx - lineStrokePx / 2, y),
        borderSize = Size(w + lineStrokePx, h + lineStrokePx)
    )
}
