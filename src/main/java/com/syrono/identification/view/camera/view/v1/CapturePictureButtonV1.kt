/*
 * Draws a circular shutter control: an 84dp white ring around a 60dp white disc, where only the
 * inner disc is clickable. Presses on the disc update a shared interaction source, and its pressed
 * state animates the scale of the whole control.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
public fun CapturePictureButtonV1(
    modifier: Modifier = Modifier,
    onClick: () -> Unit ={},
){
    // Remembered so the same source survives recomposition, and shared with the clickable disc so
    // that presses there drive the scale animation.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Animates between 1 and 0.85, so the 84dp control appears about 71.4dp wide while held;
    // scaling does not change its layout size.
    val pressedScale by animateFloatAsState(
        targetValue = if (isPressed) 0.85f else 1f,
        label = "shutter-scale",
    )

    Box(
        modifier = modifier
            .size(84.dp)
            .scale(pressedScale),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(width = 3.dp, color = Color.White, shape = CircleShape),
        )
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(color = Color.White, shape = CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ),
        )
    }
}
