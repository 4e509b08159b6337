package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import kotlinx.coroutines.delay

/**
 * Pass/fail badge shown after a liveness action evaluates. Appears
 * 100 ms after a pass/fail result with a spring scale animation and
 * shows a Check on success or a Close on failure.
 */
@Composable
internal fun LivenessStatusBadge(
    result: AnalysisResult?,
    modifier: Modifier = Modifier,
) {
    // Any result other than a liveness pass or fail counts as no badge.
    val isValid = result == AnalysisResult.LIVENESS_ACTION_VALID
    val isInvalid = result == AnalysisResult.LIVENESS_ACTION_INVALID
    val targetVisible = isValid || isInvalid

    var visible by remember { mutableStateOf(false) }
    // Keyed only on targetVisible. A result that leaves pass/fail within 100 ms cancels the delay,
    // so the badge never appears. Going straight from pass to fail keeps the key unchanged, so the
    // icon swaps with no new delay.
    LaunchedEffect(targetVisible) {
        if (!targetVisible) {
            visible = false
        } else {
            delay(100)
            visible = true
        }
    }

    // A damping ratio of 0.5 overshoots, so the badge briefly grows past full size on appear.
    val scale by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "liveness-badge-scale",
    )

    // The most recent valid/invalid value is what the badge shows on
    // screen; we need to render the right check/close mark for an
    // exit animation that occurs after `result` has otherwise
    // returned to null. Latches on the last pass/fail.
    var lastShownPass by remember { mutableStateOf(true) }
    LaunchedEffect(isValid, isInvalid) {
        if (isValid) lastShownPass = true
        else if (isInvalid) lastShownPass = false
    }

    // Stays composed while the spring shrinks the badge, then drops out once it is under 1% scale.
    if (scale < 0.01f && !visible) return

    val contentColor = if (lastShownPass) onBoardIdSuccessColor else onBoardIdErrorColor
    val checkIcon = if (lastShownPass) Icons.Default.Check else Icons.Default.Close

    Box(
        modifier = modifier
            .size(64.dp)
            .scale(scale)
            .background(color = onBoardIdBackground, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Being 60 dp inside 64 dp leaves a 2 dp ring of background color.
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(color = contentColor, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = checkIcon,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = Color.White,
            )
        }
    }
}
