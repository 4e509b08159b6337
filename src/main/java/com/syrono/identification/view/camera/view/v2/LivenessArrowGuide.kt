/*
 * Shows a pulsing arrow pill at one side of the camera view to prompt a head turn during liveness.
 * LivenessArrowGuide reads CapturePictureUiState to decide whether a prompt is due and which way
 * it points, then either emits nothing or places ChevronPill at the matching edge. ChevronPill
 * draws the pill and moves its arrow with an infinite animation. Everything is recomputed from the
 * state on each recomposition.
 */
package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.currentLivenessAction
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.view.v1.LivenessDirection

/**
 * Passive visual hint shown ONLY when liveness needs a head turn
 * (`TURN_LEFT_FACE` / `TURN_RIGHT_FACE`) — hidden for other liveness
 * actions, while capturing, and once the current liveness action has been analysed.
 */
@Composable
internal fun LivenessArrowGuide(uiState: CapturePictureUiState, modifier: Modifier = Modifier) {
    val analysisResult: AnalysisResult? = uiState.frameAnalysisResult?.analysisResult
    val cameraStatus: CameraStatus = uiState.cameraStatus
    // The first liveness action counts as finished only once its picture is also captured. For
    // example, index 0 with LIVENESS_ACTION_VALID and captured false leaves isFinishedLiveness
    // false, so the arrow stays visible.
    val isFirstLivenessAction = uiState.picture.pictureMetadata.indexCurrentLivenessAction == 0
    // While either auto or manual capture is running, the prompt is hidden.
    val isWaitingLiveness = cameraStatus == CameraStatus.AUTO_CAPTURING || cameraStatus == CameraStatus.MANUAL_CAPTURING
    var isFinishedLiveness = (analysisResult == AnalysisResult.LIVENESS_ACTION_VALID ||
            analysisResult == AnalysisResult.LIVENESS_ACTION_INVALID)
    if (isFirstLivenessAction) isFinishedLiveness = isFinishedLiveness && uiState.picture.captured
    // This string is compared with the enum descriptions, so null or any other action gives no
    // direction.
    val livenessAction: String? = uiState.picture.pictureMetadata.currentLivenessAction

    val showPrompt = !isWaitingLiveness && !isFinishedLiveness
    // For example, a status that is not capturing, a null result and the TURN_LEFT_FACE
    // description give LEFT.
    val direction: LivenessDirection? = when {
        !showPrompt -> null
        livenessAction == LivenessAction.TURN_LEFT_FACE.description -> LivenessDirection.LEFT
        livenessAction == LivenessAction.TURN_RIGHT_FACE.description -> LivenessDirection.RIGHT
        else -> null
    }

    // Returning before any layout means nothing is drawn and ChevronPill's transition is not kept
    // while hidden.
    if (direction == null) return

    val isLeft = direction == LivenessDirection.LEFT

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp),
    ) {
        // CenterStart and CenterEnd follow the layout direction, as the auto-mirrored icons do.
        ChevronPill(
            isLeft = isLeft,
            modifier = Modifier.align(if (isLeft) Alignment.CenterStart else Alignment.CenterEnd)
        )
    }
}

@Composable
private fun ChevronPill(isLeft: Boolean, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "chevron-slide")
    // The offset swings between 0 and -3 or +3 dp over 600 ms and back, so the arrow nudges toward
    // the turn.
    val offsetX = transition.animateFloat(
        initialValue = 0f,
        targetValue = if (isLeft) -3f else 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "chevron-slide-offset",
    )

    Box(
        modifier = modifier
            .size(width = 56.dp, height = 80.dp)
            .background(onBoardIdPrimaryColor, RoundedCornerShape(14.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The null contentDescription means accessibility services skip the icon. The offset comes
        // after size, so it moves the drawing without changing the pill's layout.
        Icon(
            imageVector = if (isLeft) Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .offset(x = offsetX.value.dp),
            tint = Color.White,
        )
    }
}
