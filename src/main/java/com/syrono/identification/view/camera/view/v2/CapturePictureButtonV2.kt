/*
 * Draws a round capture button that shrinks while held and calls onClick when its inner disc is
 * tapped. One shared MutableInteractionSource links the clickable disc to the scale animation, so
 * pressing the disc scales the whole button. The outer box merges semantics, so accessibility
 * services see a single button with the given description.
 */
package com.syrono.identification.view.camera.view.v2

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor

@Composable
fun CapturePictureButtonV2(
    modifier: Modifier = Modifier,
    contentDescription: String = "Take photo",
    onClick: () -> Unit = {},
) {
    // Remembered so the same source survives recomposition; a new one each time would drop the
    // pressed state that the animation reads.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Moves between 1.0 and 0.90, so the 72 dp button looks about 64.8 dp across while held.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.90f else 1.00f,
        label = "shutter-scale",
    )

    Box(
        modifier = modifier
            .size(72.dp)
            .scale(scale)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription; role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        // The ring is a 4 dp primary border over the background fill. Around the 56 dp disc, the 8
        // dp margin on each side leaves a 4 dp gap inside the border.
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .border(4.dp,  onBoardIdPrimaryColor, CircleShape)
                .background(onBoardIdBackground, CircleShape),
        )

        // Only this disc is clickable, so taps on the outer ring do nothing. No ripple is drawn,
        // which leaves the scale animation as the only press feedback.
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(onBoardIdPrimaryColor, CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
        )
    }
}
