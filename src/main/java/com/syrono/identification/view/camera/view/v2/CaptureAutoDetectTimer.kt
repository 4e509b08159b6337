package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.view.camera.utils.computeMaskSpec
import com.syrono.identification.view.camera.utils.isSelfieLike
import com.syrono.model.PictureType

/**
 * Draws a progress border around the current PictureType's mask: a stroke along the mask path
 * (selfie oval or document card rect) that shrinks to nothing over the auto-capture timeout.
 *
 * Restarts whenever the scanning state, [restartKey] (liveness only) or [pictureType] changes.
 * During a [PictureType.LIVENESS] scan it hides as soon as the analysis result is anything other
 * than [AnalysisResult.NOT_FOUND].
 */
@Composable
fun CaptureAutoDetectTimer(
    pictureType: PictureType,
    cameraStatus: CameraStatus,
    frameAnalysisResult: FrameAnalysisResult?,
    restartKey: Int,
    modifier: Modifier = Modifier,
) {
    val isLiveness = pictureType == PictureType.LIVENESS
    val analysisResult = frameAnalysisResult?.analysisResult
    // Non-liveness types ignore the analysis result. Liveness stays active only while the result
    // is null or NOT_FOUND, so any detection stops and hides the sweep.
    val active =
        cameraStatus == CameraStatus.SCANNING &&
                (!isLiveness || analysisResult == null || analysisResult == AnalysisResult.NOT_FOUND)
    // Sweep duration: 7 s for liveness, 10 s otherwise.
    val durationMillis = if (isLiveness) 7_000L else 10_000L
    // Only liveness restarts the sweep when restartKey changes.
    val key = if (isLiveness) restartKey else 0

    // Progress lives outside the Canvas draw lambda, which is not a composable context.
    val progress = remember { Animatable(0f) }
    // A change to any key cancels the running animateTo and resets progress. Going inactive leaves
    // progress at 0, so reactivation starts from a full border.
    LaunchedEffect(key1 = active, key2 = key, key3 = pictureType) {
        // Always start over from 0; the sweep only runs while active.
        progress.snapTo(0f)
        if (active) {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = durationMillis.toInt(), easing = LinearEasing),
            )
        }
    }

    // The early return comes after the effect so the reset still runs while nothing is drawn.
    if (!active) return
    val color = onBoardIdPrimaryColor.copy(alpha = 0.9f)
    Canvas(modifier = modifier.fillMaxSize()) {
        val cornerRadius = 10f.dp.toPx()
        val strokeWidth = 3f.dp.toPx()
        // Same mask geometry as the overlay (inner opening plus its border's outer rect) so this
        // border wraps the same path.
        val spec = computeMaskSpec(size, pictureType, cornerRadius, strokeWidth)
        val fullPath = Path()
        if (isSelfieLike(pictureType)) {
            val ovalRect = Rect(spec.topLeft, spec.size)
            // Starts at 12 o'clock; the negative sweep runs counter-clockwise.
            fullPath.addArc(ovalRect, startAngleDegrees = -90f, sweepAngleDegrees = -360f)
        } else {
            // Documents trace the border's outer rect rather than the inner opening.
            val outerRect = Rect(spec.borderTopLeft, spec.borderSize)
            fullPath.addRoundRect(RoundRect(rect = outerRect, cornerRadius = CornerRadius(cornerRadius)))
        }
        val pathMeasure = PathMeasure().apply { setPath(fullPath, false) }
        val totalLength = pathMeasure.length
        val progressValue = progress.value
        // For example, progress 0.25 on a 1000 px path draws 0–750 px. The far end retracts toward
        // the path's start: 12 o'clock for the oval.
        val currentEndDistance = totalLength * (1f - progressValue)
        // Nothing to draw once the sweep is complete or the path is empty.
        if (currentEndDistance <= 0f) return@Canvas
        val segmentPath = Path()
        pathMeasure.getSegment(
            startDistance = 0f,
            stopDistance = currentEndDistance,
            destination = segmentPath,
        )
        drawPath(
            path = segmentPath,
            color = color,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )
    }
}
