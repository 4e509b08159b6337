/*
 * Draws a 160 dp round badge whose colour and icon follow NfcAnimationState: the primary colour
 * with an NFC icon while scanning, the success colour with a check, and the error colour with a
 * cross. A faint outer disc at 12% alpha surrounds a solid 96 dp disc holding a white 48 dp icon.
 * Only the scanning state pulses.
 */
package com.syrono.identification.view.nfc.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Nfc
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor

/**
 * Each value maps to one colour and one icon in NfcAnimation, so a new value must be added to both
 * when expressions there.
 */
enum class NfcAnimationState {
    SCANNING,
    SUCCESS,
    ERROR
}

/**
 * Round badge of the chip reading: a pulsing NFC icon while scanning, a check once read, a cross on failure.
 */
@Composable
fun NfcAnimation(
    state: NfcAnimationState,
    modifier: Modifier = Modifier
) {
    // The infinite transition runs in every state, but its value is used only while scanning; the
    // other states keep a scale of 1.
    val transition = rememberInfiniteTransition(label = "nfc-pulse")
    // The scale swings from 0.9 to 1.1 over 900 ms and back again, so one full pulse lasts 1.8 s.
    val pulse by transition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "nfc-pulse-scale"
    )
    val color = when (state) {
        NfcAnimationState.SCANNING -> onBoardIdPrimaryColor
        NfcAnimationState.SUCCESS -> onBoardIdSuccessColor
        NfcAnimationState.ERROR -> onBoardIdErrorColor
    }
    // scale comes before background, so the outer disc, the inner disc and the icon grow and
    // shrink together.
    Box(
        modifier = modifier
            .size(160.dp)
            .scale(if (state == NfcAnimationState.SCANNING) pulse else 1f)
            .background(color = color.copy(alpha = 0.12f), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(96.dp)
                .background(color = color, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null, so screen readers skip the icon, and the state is not
            // announced through it.
            Icon(
                imageVector = when (state) {
                    NfcAnimationState.SCANNING -> Icons.Rounded.Nfc
                    NfcAnimationState.SUCCESS -> Icons.Rounded.Check
                    NfcAnimationState.ERROR -> Icons.Rounded.Close
                },
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Color.White
            )
        }
    }
}
