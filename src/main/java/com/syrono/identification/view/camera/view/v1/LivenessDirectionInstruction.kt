/*
 * Shows a translucent, pill-shaped label with a one-line instruction. For LEFT or RIGHT it also
 * shows an arrow that slides and pulses toward that side. One infinite transition drives both the
 * arrow's horizontal offset and its alpha. Both use the same 650 ms linear reversing spec, so the
 * slide and the fade stay in step.
 */
package com.syrono.identification.view.camera.view.v1

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun LivenessDirectionInstruction(
    direction: LivenessDirection,
    text: String?,
    modifier: Modifier = Modifier
) {
    // The early return comes before any animation is remembered, so a blank instruction composes
    // nothing at all.
    if (text.isNullOrBlank()) return

    // Any other direction gets the text alone, though both animations below still run.
    val showArrow = direction == LivenessDirection.LEFT || direction == LivenessDirection.RIGHT
    val transition = rememberInfiniteTransition(label = "livenessCue")
    // For LEFT the offset runs 14 to -14 and back every 650 ms, so each sweep moves leftward; for
    // every other direction it runs -14 to 14. The value is later used directly as dp.
    val xOffset by transition.animateFloat(
        initialValue = if (direction == LivenessDirection.LEFT) 14f else -14f,
        targetValue = if (direction == LivenessDirection.LEFT) -14f else 14f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 650, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "arrowX"
    )
    // Alpha swings between 0.75 and 1, so the arrow never vanishes while pulsing.
    val fade by transition.animateFloat(
        initialValue = 0.75f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 650, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "fade"
    )

    // A 999 dp corner radius is far larger than half the pill's height, so both ends come out
    // fully round.
    Surface(
        modifier = modifier.clip(RoundedCornerShape(999.dp)),
        color = Color.Black.copy(alpha = 0.55f),
        contentColor = Color.White,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 36.dp)
                .padding(horizontal = 14.dp, vertical = 8f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One line with ellipsis keeps the pill's height fixed however long the instruction
            // is.
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (showArrow) {
                // The spacer has no size of its own; its 8 dp top padding is the whole gap above
                // the arrow.
                Spacer(Modifier.padding(top = 8f.dp))
                // The forward arrow is turned around to point left
                val rotation = if (direction == LivenessDirection.LEFT) 180f else 0f
                // The rotation lives in graphicsLayer, which turns only the drawn arrow about its
                // centre. Its 22 dp box and the offset set before it are left untouched.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .alpha(fade)
                        .offset(x = xOffset.dp)
                        .size(22.dp)
                        .graphicsLayer {
                            rotationZ = rotation
                        }
                )
            }
        }
    }
}
