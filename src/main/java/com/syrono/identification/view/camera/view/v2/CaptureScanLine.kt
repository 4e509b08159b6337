package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.view.camera.utils.computeMaskSpec
import com.syrono.identification.view.camera.utils.isSelfieLike
import com.syrono.model.PictureType

private val SCAN_LINE_COLOR = Color.White.copy(alpha = 0.85f)

/**
 * Horizontal scan line that sweeps the interior of the mask for non-selfie
 * picture types, only while [cameraStatus] is [CameraStatus.SCANNING] and no
 * result other than [AnalysisResult.NOT_FOUND] has been reported.
 *
 * The line travels the full interior of the mask target rect from top to bottom
 * (y = top -> top + height) -- not the whole preview -- and is confined
 * horizontally to the mask rect.
 *
 * Animates the y travel continuously via an [rememberInfiniteTransition] read in
 * the draw phase (so each frame re-draws without recomposing the whole tree). The
 * line is a white-gradient rect (no blur); one top-to-bottom sweep takes 2200ms
 * with linear easing.
 */
@Composable
fun CaptureScanLine(
    pictureType: PictureType,
    cameraStatus: CameraStatus,
    result: FrameAnalysisResult?,
    modifier: Modifier = Modifier,
) {
    // A null result counts as nothing reported yet, so the line runs; any result other than
    // NOT_FOUND stops it.
    val active = cameraStatus == CameraStatus.SCANNING &&
            !isSelfieLike(pictureType) &&
            (result == null || result.analysisResult == AnalysisResult.NOT_FOUND)
    // Returning here drops the infinite transition from composition, so each reactivation restarts
    // the sweep at the top.
    if (!active) return

    val transition = rememberInfiniteTransition(label = "scan-line")
    // 0f -> 1f progress of ONE top-to-bottom sweep, looping.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "scan-line-progress",
    )

    Canvas(modifier = modifier.fillMaxSize()) {
        val inset = 10.dp.toPx()
        val strokeWidth = 3.dp.toPx()
        // Recomputed on every draw from the current canvas size, so the sweep follows size changes
        // without recomposing.
        val spec = computeMaskSpec(
            canvasSize = size,
            pictureType = pictureType,
            paddingPx = inset,
            lineStrokePx = strokeWidth,
        )

        // Confined to the mask rect: the vertical extent spans the full interior
        // (top -> top + height) and the horizontal gradient fades out towards the
        // left and right edges of the mask.
        val left = spec.topLeft.x
        val top = spec.topLeft.y
        val width = spec.size.width
        val height = spec.size.height

        // Worked example: top = 100, height = 400, progress = 0.5 gives y = 300.
        val y = top + progress * height
        // The rect is centred on y, so at the ends of the sweep half the line's height extends
        // past the mask edge.
        val lineHeight = 2.dp.toPx()

        // Four evenly spaced stops keep the colour fully opaque only between 1/3 and 2/3 of the
        // width. With width 300 that is 100 to 200 px from left.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color.Transparent,
                    SCAN_LINE_COLOR,
                    SCAN_LINE_COLOR,
                    Color.Transparent,
                ),
                startX = left,
                endX = left + width,
            ),
            topLeft = Offset(left, y - lineHeight / 2),
            size = Size(width, lineHeight),
        )
    }
}
