/*
 * Draws a white radar-style sweep inside the face mask while the user is aligning their face. The
 * composable first checks the camera status, picture type, current liveness step and latest frame
 * verdict to decide whether to draw at all. If it does, an infinite transition produces an angle.
 * The canvas uses that angle to place a fading trail of arcs on an ellipse inset within the mask
 * rect that computeMaskSpec returns.
 */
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.currentLivenessAction
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.view.camera.utils.computeMaskSpec
import com.syrono.model.PictureType

@Composable
fun LivenessAlignGlow(
    pictureType: PictureType,
    cameraStatus: CameraStatus,
    pictureMetadata: PictureMetadata,
    result: FrameAnalysisResult?,
    modifier: Modifier = Modifier
) {
    val analysisResult = result?.analysisResult
    // Active only while scanning, and only until the frame carries a valid or invalid
    // liveness-action verdict; a null result counts as neither. Liveness captures qualify only
    // during the center-face step, which is matched by its description string.
    val active =
        cameraStatus == CameraStatus.SCANNING
            && analysisResult != AnalysisResult.LIVENESS_ACTION_VALID
            && analysisResult != AnalysisResult.LIVENESS_ACTION_INVALID
            && (pictureType == PictureType.SELFIE
                || (pictureType == PictureType.LIVENESS
                    && pictureMetadata.currentLivenessAction == LivenessAction.CENTER_FACE.description))
    // Returning before the transition is created means that leaving and re-entering the active
    // state restarts the sweep from 0°.
    if (!active) return

    val transition = rememberInfiniteTransition(label = "radar-sweep")
    // A linear 2000 ms tween that restarts at 360° advances the angle by 0.18° per millisecond and
    // wraps to 0 with no easing.
    val sweepAngle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "radar-sweep-angle"
    )

    Canvas(modifier = modifier.fillMaxSize()) {
        val padding = 10.dp.toPx()
        val strokeWidth = 3.dp.toPx()
        val maskSpec = computeMaskSpec(size, pictureType, padding, strokeWidth)

        val inset = 6.dp.toPx()
        // Insetting by 6dp on each side makes the halo 12dp smaller in each dimension while
        // keeping it centered in the mask rect.
        val haloTopLeft = Offset(maskSpec.topLeft.x + inset, maskSpec.topLeft.y + inset)
        val haloSize =
            Size(
                maskSpec.size.width - inset * 2,
                maskSpec.size.height - inset * 2
            )

        // Classic radar trail: 12 arcs behind the leading edge, each fainter (quadratic) than
        // the last. Trail starts at -90° (top of ellipse) and sweeps clockwise (increasing).
        val trailCount = 12
        // Each arc spans 9.666667°, but the arc starts are only 9.166667° apart. Neighbouring arcs
        // therefore overlap by 0.5°, so the round-capped trail reads as continuous.
        val trailSweep = 9.666667f
        val trailFade = 9.166667f
        // drawArc measures angles from 3 o'clock, so subtracting 90° moves the sweep's zero to the
        // top.
        val trailBase = sweepAngle - 90f
        val trailStroke = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)

        for (t in 0 until trailCount) {
            // For t = 11 the arc starts 9.17° behind the base and ends 0.5° past it. For t = 0 it
            // starts 110° behind, so the trail covers about 110.5°.
            val angle = trailBase - trailFade * (trailCount - t)
            val linear = (t + 1).toFloat() / trailCount
            // Alpha grows quadratically, from (1/12)²·0.6 ≈ 0.004 at the tail to 0.6 at the
            // leading arc.
            val intensity = linear * linear * 0.6f
            drawArc(
                color = Color.White.copy(alpha = intensity),
                startAngle = angle,
                sweepAngle = trailSweep,
                useCenter = false,
                topLeft = haloTopLeft,
                size = haloSize,
                style = trailStroke
            )
        }
    }
}
